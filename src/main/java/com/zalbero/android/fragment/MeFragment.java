package com.zalbero.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbero.android.activity.CommonWebActivity;
import com.zalbero.android.activity.EnterprisematerialActivity;
import com.zalbero.android.activity.InviteFriendsActivity;
import com.zalbero.android.activity.Login2BindPhoneActivity;
import com.zalbero.android.activity.MessageCenterActivity;
import com.zalbero.android.activity.MyCollectActivity;
import com.zalbero.android.activity.MyTeamActivity;
import com.zalbero.android.activity.MyWalletActivity;
import com.zalbero.android.activity.MyYingXiaoActivity;
import com.zalbero.android.activity.NewEnterpriseCardActivity;
import com.zalbero.android.activity.OpentheMemberActivity;
import com.zalbero.android.activity.PersonalCenterActivity;
import com.zalbero.android.activity.SettingActivity;
import com.zalbero.android.activity.VipCenterActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.customView.CircleImageView;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.SystemUtil;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */

public class MeFragment extends BaseFragment {
    /********************************** TitleBar *******************************/
    EaseTitleBar titlebar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pccenter_new,null);
        initView(view);
        isPrepared = true;
        lazyLoad();
        return view;
    }
    LinearLayout ll_personal_center;
    ScrollView me_scroll;
    CircleImageView civHead;
    TextView tvName;
    ImageView img_level;
    LinearLayout llMyWallet,  llMyCollection
            ,messageCenter,llSetting,llInviteFriends,shopInfo;
    LinearLayout ll_yingxiao,ll_aboutus;
    LinearLayout linear_enterprisematerial,Myteam;
    private TextView version;

    private static MeFragment instance;

    public static MeFragment getInstance() {
        if (instance == null) {
            synchronized (MeFragment.class) {
                instance = new MeFragment();

            }
        }

        return instance;
    }
    TextView the_message_number;
    private void initView(View view) {
        the_message_number = (TextView) view.findViewById(R.id.the_message_number);
        titlebar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        ll_personal_center = (LinearLayout) view.findViewById(R.id.ll_personal_center);
        me_scroll= (ScrollView) view.findViewById(R.id.me_scroll);
        civHead = (CircleImageView) view.findViewById(R.id.civ_head);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        img_level = (ImageView) view.findViewById(R.id.img_level);
        llMyWallet = (LinearLayout) view.findViewById(R.id.ll_my_wallet);
        llMyCollection = (LinearLayout) view.findViewById(R.id.ll_my_collection);
        messageCenter=(LinearLayout) view.findViewById(R.id.message_center);
        llSetting = (LinearLayout) view.findViewById(R.id.ll_setting);
        llInviteFriends = (LinearLayout) view.findViewById(R.id.ll_invite_friends);
        shopInfo=(LinearLayout)view.findViewById(R.id.shop_info);
        ll_yingxiao=(LinearLayout)view.findViewById(R.id.my_yingxiao);
        ll_aboutus=(LinearLayout)view.findViewById(R.id.ll_aboutus);
        linear_enterprisematerial=(LinearLayout)view.findViewById(R.id.linear_enterprisematerial);
        Myteam=(LinearLayout)view.findViewById(R.id.my_team);
        version=(TextView)view.findViewById(R.id.meFragment_version);
        titlebar.setTitle("个人中心");
        //设置监听方式
        Myteam.setOnClickListener(this);
        ll_personal_center.setOnClickListener(this);
        img_level.setOnClickListener(this);
        llMyWallet.setOnClickListener(this);
        llMyCollection.setOnClickListener(this);
        messageCenter.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llInviteFriends.setOnClickListener(this);
        shopInfo.setOnClickListener(this);
        ll_yingxiao.setOnClickListener(this);
        ll_aboutus.setOnClickListener(this);
        linear_enterprisematerial.setOnClickListener(this);
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        String versioncode= SystemUtil.getVersion(getActivity());
        if(!TextUtils.isEmpty(versioncode))
        version.setText("当前版本:V"+versioncode);

    }

    private void getMessageNumber(){
        RequestParams requestParams=new RequestParams();
        requestParams.put("uid",BaseApplication.getInstance().getBaseSharePreference().readUserId());
        AsyncHttpUtil.post("https://api.app-backend.example/api.php?m=get.unreadMsgNum", requestParams, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject rootObj = new JSONObject(content);
                    if(rootObj.getString("errno").equals("0")){
                        if(rootObj.getString("rst").equals("0") || rootObj.getString("rst") == null || rootObj.getString("rst").equals("")){
                            the_message_number.setVisibility(View.GONE);
                        }else{
                            the_message_number.setVisibility(View.VISIBLE);
                            the_message_number.setText(rootObj.getString("rst"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String content) {
                super.onFailure(throwable, content);
                the_message_number.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_personal_center:
                // 跳转到个人中心
                if("".equals(BaseApplication.getInstance().getBaseSharePreference().readUserId())){
                    startActivity(Login2BindPhoneActivity.class);
                }else{
                    startActivity(PersonalCenterActivity.class);
                }
                break;
            case R.id.img_level:
                // 跳转到会员中心
                if("".equals(BaseApplication.getInstance().getBaseSharePreference().readUserId())){
                    startActivity(Login2BindPhoneActivity.class);
                }else{
                    if(BaseApplication.getInstance().getBaseSharePreference().readisOpenVip().equals("0")) {
                        startActivity(OpentheMemberActivity.class);
                    }else{
                        startActivity(VipCenterActivity.class);
                    }
                }
                break;
            case R.id.ll_my_wallet:
                // 跳转到我的钱包
                if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(MyWalletActivity.class);
                } else {
                    startActivity(Login2BindPhoneActivity.class);
                }
                break;
            case R.id.message_center:
                // 跳转到消息中心
                if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(MessageCenterActivity.class);
                } else {
                    startActivity(Login2BindPhoneActivity.class);
                }
                break;
            case R.id.my_team:
                startActivity(MyTeamActivity.class);
                break;
            case R.id.ll_my_collection:
                startActivity(MyCollectActivity.class);
                break;
            case R.id.my_yingxiao:

                if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(MyYingXiaoActivity.class);
                } else {
                    startActivity(Login2BindPhoneActivity.class);
                }
                break;
            case R.id.shop_info:

                if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {

                    Intent intent=new Intent(getActivity(),NewEnterpriseCardActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(Login2BindPhoneActivity.class);
                }
                break;
            case R.id.linear_enterprisematerial:
                startActivity(EnterprisematerialActivity.class);
                break;
            case R.id.ll_invite_friends:
                if(!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())){
                    startActivity(InviteFriendsActivity.class);
                }else{
                    startActivity(Login2BindPhoneActivity.class);
                }
                break;

            case R.id.ll_setting:
                // 跳转到设置
                startActivity(SettingActivity.class);
                break;
            case R.id.ll_aboutus:
                Intent intent=new Intent(getActivity(),CommonWebActivity.class);
                intent.putExtra("title","关于悦享");
                intent.putExtra("url","https://api.app-backend.example/statics/MX_mobile");
                startActivity(intent);
                break;
        }
    }

    private boolean isPrepared;//view是否创建好
    @Override
    protected void lazyLoad() {
        if(isPrepared&&isVisible){
            Glide.with(getActivity()).load("https://api.app-backend.example/"+BaseApplication.getInstance().getBaseSharePreference().readAvatar()).dontAnimate().into(civHead);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessageNumber();
        if(!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())){
            //显示用户信息
            Glide.with(getActivity()).load("https://api.app-backend.example/"+BaseApplication.getInstance().getBaseSharePreference().readAvatar()).dontAnimate().into(civHead);
            if(TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readRealname())){
                tvName.setText("小美");
            }else{
                tvName.setText(BaseApplication.getInstance().getBaseSharePreference().readRealname());
            }

        }else{
            tvName.setText("小美");
            civHead.setImageResource(R.drawable.icon_default_headpic);
        }
        img_level.setImageResource(R.drawable.icon_no_vip);
    }
}
