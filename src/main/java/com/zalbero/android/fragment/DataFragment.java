/*
 * Data screen that shows IndroduceBean items in a non-scrolling list through DataFmgAdapter, with
 * VaryViewHelper wrapping the root layout. The views are bound in onCreateView, and OnActCreate
 * then builds the helper and fills the list with one placeholder item whose itemIsShow is "0". The
 * adapter reports clicks back to this fragment: "more" toggles the item's itemIsShow between "0"
 * and "1" and redraws the list, each of the count clicks opens LookDataActivity, and the details
 * click shows a toast.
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

import com.zalbero.android.activity.LookDataActivity;
import com.zalbero.android.adapter.DataFmgAdapter;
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
 * 数据界面
 */
public class DataFragment extends BaseFragment implements IndroduceFmgAdapter.OnMoreClickListener, DataFmgAdapter.OnDataItemListener {
    @Bind(R.id.tv_title_indro)
    TextView tvTitleIndro;
    @Bind(R.id.tv_content_indro)
    TextView tvContentIndro;
    @Bind(R.id.iv_more_indro)
    ImageView ivMoreIndro;
    @Bind(R.id.listView_tiqap)
    NoScrollListView listViewTiqap;
    @Bind(R.id.rl_rootView_indro)
    LinearLayout rl_rootView;//根View
    /**
     * Backs the adapter, and onMoreClick reads positions from it, so a position is only valid
     * while it indexes this list.
     */
    private List<IndroduceBean> list;
    private VaryViewHelper helper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Relies on rl_rootView having been bound by ButterKnife in onCreateView.
        helper=new VaryViewHelper(rl_rootView);
        initView();
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    protected void lazyLoad() {

    }

    private DataFmgAdapter adapter;

    private void initView() {
        list=new ArrayList<>();
        list.clear();
        // Runs once, so the list starts with a single item whose itemIsShow is "0".
        for(int i=0;i<1;i++){
            IndroduceBean bean=new IndroduceBean();
            bean.setItemIsShow("0");
            list.add(bean);
        }
        adapter=new DataFmgAdapter();
        listViewTiqap.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnDataItemListener(this);
    }


    //初始化数据
    private void initData(int  isFirst, boolean isDialog){
        // Only isFirst == -1 switches the root layout to the loading view.
        if (isFirst == -1) {
            helper.showLoadingView();
        }
        AsyncHttpUtil<String> reqData = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {

            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject jsonObject = new JSONObject(jsonStr);
            }

            @Override
            public void sendFail(ExceptionType s) {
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


    /**
     * 更多
     */
    @Override
    public void onMoreClick(int postion) {
        // "1" becomes "0" and "0" becomes "1". Null, empty or any other value is left as it is,
        // but the list is redrawn in every case.
        if (!TextUtils.isEmpty(list.get(postion).getItemIsShow()) && "1".equals(list.get(postion).getItemIsShow())) {
            list.get(postion).setItemIsShow("0");
        } else if (!TextUtils.isEmpty(list.get(postion).getItemIsShow()) && "0".equals(list.get(postion).getItemIsShow())) {
            list.get(postion).setItemIsShow("1");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 查看详情
     */
    @Override
    public void onLookDetailsClick(int postion) {
        showToast("查看详情");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The count clicks on this and the following handlers all open the same LookDataActivity and
     * ignore the position.
     */
    @Override
    public void onKehuNumsClick(int postion) {
        startActivity(LookDataActivity.class);
    }

    @Override
    public void onlooknumsClick(int postion) {
        startActivity(LookDataActivity.class);
    }

    @Override
    public void ontotalshareClick(int postion) {
        startActivity(LookDataActivity.class);
    }

    @Override
    public void ontranslateClick(int postion) {
        startActivity(LookDataActivity.class);
    }

    @Override
    public void onshareClick(int postion) {
        startActivity(LookDataActivity.class);
    }
}
