package com.zalbero.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.LoginSelectAdapter;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment  extends BaseFragment  implements LoginSelectAdapter.TagClickListener{
    @Bind(R.id.no_scroll_listView)
    NoScrollListView noScrollListView;
    @Bind(R.id.reset_select_tag)
    TextView resetSelectTag;
    @Bind(R.id.sure_select_tag)
    TextView sureSelectTag;
    @Bind(R.id.button_layout)
    LinearLayout buttonLayout;
    private String classId,position;
    private LoginSelectAdapter adapter;
    private List<CommonTagBean> list=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_select, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        classId=getArguments().getString("classId");
        position=getArguments().getString("position");
        adapter=new LoginSelectAdapter(this);
        noScrollListView.setAdapter(adapter);
        sureSelectTag.setOnClickListener(this);
        getData();
    }
    private void getData(){

        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String s) throws JSONException {
                BaseApplication.getInstance().getBaseSharePreference().saveAllTagsData(s);
                JSONObject jsonObject=new JSONObject(s);
                if (jsonObject.getString("errno").equals("0")) {
                    list.clear();
                    com.alibaba.fastjson.JSONObject rst = FastJsonUtils.parseObject(jsonObject.getString("rst"));
                    Set<String> strings=rst.keySet();
                    // sort the group keys
                    Set<String> workingsNameNew = new TreeSet<>();
                    workingsNameNew.addAll(strings);
                   for(String key:workingsNameNew){
                       com.alibaba.fastjson.JSONObject jsonObject1 = rst.getJSONObject(key);
                       CommonTagBean commonTagBean=new CommonTagBean();
                       List<CommonTagBean> tagBeen=FastJsonUtils.getObjectsList(jsonObject1.getString("tags"), CommonTagBean.class);
                       for(int i=0;i<tagBeen.size();i++){
                           tagBeen.get(i).setGid(jsonObject1.getString("gid"));
                           tagBeen.get(i).setColor(jsonObject1.getString("color"));
                       }
                       commonTagBean.setGid(jsonObject1.getString("gid"));
                       commonTagBean.setGroupName(jsonObject1.getString("groupName"));
                       commonTagBean.setColor(jsonObject1.getString("color"));
                       commonTagBean.setList(tagBeen);
                       list.add(commonTagBean);
                   }
                    for(int i=0;i<list.size();i++){
                        for(int y=0;y<list.get(i).getList().size();y++){
                            list.get(i).getList().get(y).setIsSelect("0");
                        }
                    }
                    adapter.setList(list);
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                showToast("请求网络错误");

            }

            @Override
            public void finish() {

            }
        });
        http.post("https://api.app-backend.example/api.php?m=crm.getTagsData", Z_RequestParams.getCrmTagList(), false);
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void click(int groupPosition, int childPosition) {
        if(list.get(groupPosition).getList().get(childPosition).getIsSelect().equals("1")){
            list.get(groupPosition).getList().get(childPosition).setIsSelect("0");
        }else{
            list.get(groupPosition).getList().get(childPosition).setIsSelect("1");

        }
        adapter.setList(list);


    }
}
