/*
 * Shows an introduction screen with a title, some text, a list of five expandable entries and two
 * buttons that respond with toasts. onCreateView inflates and binds the layout. OnActCreate then
 * wraps the root in a VaryViewHelper, builds a request and fills the list. The adapter reports
 * More clicks back to onMoreClick, which flips that entry's flag and redraws the list.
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

import com.zalbero.android.adapter.IndroduceFmgAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.bean.IndroduceBean;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class IndroduceFragment extends BaseFragment implements IndroduceFmgAdapter.OnMoreClickListener {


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
    @Bind(R.id.tv_dingzhi_indro)
    TextView tv_dingzhi;
    private List<IndroduceBean> list;
    private IndroduceFmgAdapter adapter;
    private VaryViewHelper helper;

    public IndroduceFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_indroduce, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // The helper is created before initData because both the failure callback and the loading
        // view for isFirst -1 use it.
        helper = new VaryViewHelper(rl_rootView);
        initData(1, false);
        initView();
    }

    private void initView() {
        list = new ArrayList<>();
        list.clear();
        // Each of the five entries starts with its shown flag set to 0.
        for (int i = 0; i < 5; i++) {
            IndroduceBean bean = new IndroduceBean();
            bean.setItemIsShow("0");
            list.add(bean);
        }

        adapter = new IndroduceFmgAdapter();
        listViewTiqap.setAdapter(adapter);
        // The fragment itself receives the adapter's More and details clicks; OnViewClick below
        // matches the ids of the two buttons registered next.
        adapter.setList(list);
        adapter.setOnMoreClickListener(this);
        tv_change.setOnClickListener(this);
        tv_dingzhi.setOnClickListener(this);
    }

    private void initData(final int isFirst, boolean ishowdialog) {
        // Only isFirst equal to -1 shows the loading view; OnActCreate passes 1, so no loading
        // view appears there.
        if (isFirst == -1) {
            helper.showLoadingView();
        }
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject jsonObject = new JSONObject(jsonStr);
            }

            @Override
            public void sendFail(ExceptionType s) {
                // On failure the root content is replaced by the helper's error view.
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

    @Override
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dingzhi_indro:
                showToast("私人订制");
                break;
            case R.id.tv_change_indro:
                showToast("换一个方案");
                break;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onMoreClick(int postion) {
        // Flips the flag: an entry at 0 becomes 1 and one at 1 becomes 0. A null, empty or any
        // other value is left unchanged.
        if (!TextUtils.isEmpty(list.get(postion).getItemIsShow()) && "1".equals(list.get(postion).getItemIsShow())) {
            list.get(postion).setItemIsShow("0");
        } else if (!TextUtils.isEmpty(list.get(postion).getItemIsShow()) && "0".equals(list.get(postion).getItemIsShow())) {
            list.get(postion).setItemIsShow("1");
        }

        // Redraws the list so that the adapter shows the changed flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLookDetailsClick(int postion) {
        showToast("查看详情");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the seven bound fields; after this they must not be used until the view is created
        // and bound again.
        ButterKnife.unbind(this);
    }
}
