/*
 * Shows a list of five placeholder entries whose detail sections expand and collapse through a
 * per-item "0"/"1" flag. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView. OnActCreate then wraps the root layout in a VaryViewHelper and fills the adapter.
 * The adapter reports taps on more, look-details and share through the listener methods; the last
 * two, like the change button, only show a toast.
 */
package com.zalbero.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.SpreadFmtAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.bean.SpreadfmtBean;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpreadFragment extends BaseFragment implements SpreadFmtAdapter.OnMoreClickListener {
    private VaryViewHelper helper;
    @Bind(R.id.tv_title_indro)
    TextView tvTitleIndro;
    @Bind(R.id.tv_content_indro)
    TextView tvContentIndro;
    @Bind(R.id.iv_more_indro)
    ImageView ivMoreIndro;
    @Bind(R.id.listView_tiqap)
    NoScrollListView listViewTiqap;
    @Bind(R.id.rl_rootView_indro)
    LinearLayout rl_rootView;
    @Bind(R.id.tv_change_indro)
    TextView tv_change;

    /**
     * Shared with the adapter through setList, so flipping a flag here and then calling
     * notifyDataSetChanged redraws that item.
     */
    private List<SpreadfmtBean> list;
    private SpreadFmtAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_spread, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        helper = new VaryViewHelper(rl_rootView);
        initView();
    }

    private void initView() {
        list = new ArrayList<>();
        list.clear();
        // Five beans with the flag "0", so every entry starts collapsed.
        for (int i = 0; i < 5; i++) {
            SpreadfmtBean bean = new SpreadfmtBean();
            bean.setItemIsShow("0");
            list.add(bean);
        }
        adapter = new SpreadFmtAdapter();
        listViewTiqap.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnMoreClickListener(this);
        // Taps on the change button reach OnViewClick, which shows a toast.
        tv_change.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_indro:
                showToast("查看更多的传播内容");
                break;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    private void initData(int isFirst, boolean ishowdialog) {
        // -1 replaces the root layout's content with the loading view before the request.
        if (isFirst == -1) {
            helper.showLoadingView();
        }
        AsyncHttpUtil<String> util = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String s) throws JSONException {
                JSONObject job = new JSONObject(s);
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            @Override
            public void finish() {

            }
        });
    }

    //--------------------------------------更多按钮点击事件-------------------------------------------------------
    @Override
    public void onMoreClick(int postion) {
        //切换被点击项的展开状态（"0" 与 "1" 互换）
        if (!TextUtils.isEmpty(list.get(postion).getItemIsShow()) && "1".equals(list.get(postion).getItemIsShow())) {
            list.get(postion).setItemIsShow("0");
        } else if (!TextUtils.isEmpty(list.get(postion).getItemIsShow()) && "0".equals(list.get(postion).getItemIsShow())) {
            list.get(postion).setItemIsShow("1");
        }
        // Runs even when the flag was neither "0" nor "1" and was therefore left unchanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLookDetailsClick(int postion) {
        showToast("编辑");
    }

    @Override
    public void onShareClick(int postion) {
        showToast("直接分享");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone, so they no longer refer to
        // the old views.
        ButterKnife.unbind(this);
    }
}
