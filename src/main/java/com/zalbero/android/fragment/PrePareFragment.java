/*
 * Shows a list of introduction items in which the user can toggle a per-item show flag.
 * onCreateView inflates the layout and binds the views. OnActCreate then wraps the root layout in
 * a VaryViewHelper and fills the list with placeholder items, and onDestroyView unbinds. The
 * adapter passes row clicks back through OnMoreClickListener. onMoreClick flips the item's
 * itemIsShow value between "0" and "1", then redraws. The list field is created in initView and
 * read by onMoreClick, so row clicks depend on initView having run first.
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

public class PrePareFragment extends BaseFragment implements IndroduceFmgAdapter.OnMoreClickListener {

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

    private IndroduceFmgAdapter adapter;
    private VaryViewHelper helper;
    @Bind(R.id.tv_change_indro)
    TextView tv_change;
    @Bind(R.id.tv_dingzhi_indro)
    TextView tv_dingzhi;
    private List<IndroduceBean> list;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout params of the root element in fragment_prepare are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_prepare, null);
        // Fills the @Bind fields through the matching view binder. Every later method that uses
        // those fields depends on this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Needs rl_rootView to be bound already by onCreateView. The helper shows its loading and
        // error views over this layout.
        helper = new VaryViewHelper(rl_rootView);
        initView();
    }

    private void initView() {
        // Five placeholder beans, each starting at "0", give the adapter rows to draw. onMoreClick
        // indexes into this same list by row position.
        list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < 5; i++) {
            IndroduceBean bean = new IndroduceBean();
            bean.setItemIsShow("0");
            list.add(bean);
        }

        adapter = new IndroduceFmgAdapter();
        listViewTiqap.setAdapter(adapter);
        adapter.setList(list);
        // The fragment receives the adapter's more and details clicks through the interface it
        // implements.
        adapter.setOnMoreClickListener(this);

        // The fragment itself is passed as the click listener for both text views.
        tv_change.setOnClickListener(this);
        tv_dingzhi.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * An isFirst of -1 shows the loading view before the request starts; any other value skips it.
     * A failed request shows the error view through the same helper.
     */
    private void initData(int isFirst, boolean ishowdialog) {

        // -1 marks the first load
        if (isFirst == -1)
             helper.showLoadingView();


        new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject result = new JSONObject(jsonStr);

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

    @Override
    public void onMoreClick(int postion) {
        // Only the exact values "1" and "0" toggle; a null, empty or other value is left
        // unchanged. For example, position 2 holding "0" becomes "1". The position must be within
        // the list's range.
        if (!TextUtils.isEmpty(list.get(postion).getItemIsShow()) && "1".equals(list.get(postion).getItemIsShow()))
            list.get(postion).setItemIsShow("0");
        else if (!TextUtils.isEmpty(list.get(postion).getItemIsShow()) && "0".equals(list.get(postion).getItemIsShow()))
            list.get(postion).setItemIsShow("1");

        // Redraws the rows so the adapter reflects the changed flag.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onLookDetailsClick(int postion) {
        showToast("查看详情");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields through the binder's unbind once the fragment's view is gone.
        ButterKnife.unbind(this);
    }
}
