/*
 * Shows the signed-in user's membership page, with the avatar and real name read from the
 * application's saved preferences. Three independent POST requests fill the price list, the
 * privilege grid, and the expiry date with its level icon. The price list and the privilege grid
 * each keep their items in a field list that the request callback refills and passes to its
 * adapter. The item click handlers read those same lists by position. Views must be bound before
 * any request starts, since every callback writes into them.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.VipActivityAdapter;
import com.zalbero.android.adapter.VipTypeAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.VipBean;
import com.zalbero.android.bean.VipPrivilegeBean;
import com.zalbero.android.customView.CircleImageView;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipCenterActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.circle_imageView)
    CircleImageView circleImageView;
    @Bind(R.id.vip_mame)
    TextView vipMame;
    @Bind(R.id.vip_icon)
    ImageView vipIcon;
    @Bind(R.id.the_useful_date)
    TextView theUsefulDate;
    @Bind(R.id.my_noListView)
    NoScrollListView myNoListView;
    @Bind(R.id.the_noGridView)
    NoScrollGridView theNoGridView;
    @Bind(R.id.ll_look_deal)
    LinearLayout llLookDeal;
    /**
     * Backing data for the price list. Its contents are replaced whole on each successful price
     * response, and the row click handler marks one entry as selected.
     */
    private List<VipBean> priceList = new ArrayList<>();
    /**
     * Backing data for the privilege grid. A grid click opens the link and title of the entry at
     * the clicked position.
     */
    private List<VipPrivilegeBean> typeList = new ArrayList<>();
    private VipActivityAdapter listAdapter;
    private VipTypeAdapter gridAdapter;
    /**
     * Membership level from the expiry response, compared as the strings "0" to "3".
     */
    private String viptype;

    @Override
    public int getLayout() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding comes first because every following line dereferences a bound view.
        ButterKnife.bind(this);
        titleBar.setTitle("我的会员");
        titleBar.leftBack(this);
        llLookDeal.setOnClickListener(this);
        listAdapter = new VipActivityAdapter();
        gridAdapter = new VipTypeAdapter();
        myNoListView.setAdapter(listAdapter);
        theNoGridView.setAdapter(gridAdapter);
        // The avatar path stored in preferences is appended to a fixed host prefix. The image is
        // centre-cropped, and the default login drawable is shown if loading fails.
        Glide.with(this).load("https://oss.vipapp.example/static" + BaseApplication.getInstance().getBaseSharePreference().readAvatar()).centerCrop().error(R.drawable.defautl_login).into(circleImageView);
        // The three requests complete asynchronously in any order, and each one only touches its
        // own list and views.
        getOpenService();
        getContentPage();
        getVipLimitDate();
        vipMame.setText(BaseApplication.getInstance().getBaseSharePreference().readRealname());
        myNoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the flag on every entry, then sets "1" on the tapped one, so at most one
                // price is marked. For example, tapping position 2 of four leaves the flags as
                // 0,0,1,0. The whole list is then re-sent to the adapter so it redraws.
                for (int i = 0; i < priceList.size(); i++) {
                    priceList.get(i).setIsSelcet("0");
                }

                priceList.get(position).setIsSelcet("1");
                listAdapter.setData(priceList);
            }
        });
        theNoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the in-app web page for the tapped privilege, passing its link under "url"
                // and its title under "title".
                Intent intent=new Intent(VipCenterActivity.this,CommonWebActivity.class);
                intent.putExtra("url",typeList.get(position).getHttp());
                intent.putExtra("title",typeList.get(position).getTitle());
                startActivity(intent);

            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 获取开通vip价格
     */
    protected void getOpenService() {
        // Expects a body shaped like {"rst":{"data":...}}, where data is a JSON array string
        // parsed into VipBean objects. A missing key throws JSONException out of updata.
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {

                JSONObject obj = new JSONObject(jsonStr);//创建一个jsono
                JSONObject rst = obj.getJSONObject("rst");
                List<VipBean> list = FastJsonUtils.getObjectsList(rst.getString("data"), VipBean.class);
                // A null parse result leaves both the previous list and the adapter unchanged.
                if (list != null) {
                    priceList.clear();
                    priceList.addAll(list);
                    listAdapter.setData(priceList);
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {

            }

            @Override
            public void finish() {

            }
        });
        http.post("https://api.vipapp.example/api.php?m=vip.getOpenService", Z_RequestParams.getOpenService(), false);
    }

    /**
     * 获取vip特权
     */
    protected void getContentPage() {
        // Same response shape as the price request, but the data array is parsed into privilege
        // beans and fed to the grid.
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {

                JSONObject obj = new JSONObject(jsonStr);//创建一个jsono
                JSONObject rst = obj.getJSONObject("rst");
                List<VipPrivilegeBean> list = FastJsonUtils.getObjectsList(rst.getString("data"), VipPrivilegeBean.class);
                if (list != null) {
                    typeList.clear();
                    typeList.addAll(list);
                    gridAdapter.setData(typeList);
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {

            }

            @Override
            public void finish() {

            }
        });
        http.post("https://api.vipapp.example/api.php?m=publics.getContentPage", Z_RequestParams.getContentPage(), false);
    }

    /**
     * 获取vip到期日期
     */
    private void getVipLimitDate() {
        // Unlike the two requests above, this one builds its parameters by hand, sending only the
        // stored uuid. It uses the static post with a raw response handler, so the body arrives as
        // a plain string.
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        AsyncHttpUtil.post("https://api.vipapp.example/api.php?m=user.getVipdate", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    // Only an errno of "0" counts as success. On success the stored open-VIP flag
                    // is set to "1" and the expiry date is shown. Any other errno leaves the date,
                    // the icon and the flag as they were.
                    if (obj.getString("errno").equals("0")) {
                        BaseApplication.getInstance().getBaseSharePreference().saveisOpenVip("1");
                        theUsefulDate.setText(obj.getJSONObject("rst").getString("vipdate"));
                        viptype = obj.getJSONObject("rst").getString("viptype");
                        // Level "0" keeps the layout's default icon, "1" shows the vip icon, and
                        // "2" and "3" both show the level icon. Any other value also leaves the
                        // icon unchanged.
                        if (!viptype.equals("0")) {
                            if (viptype.equals("1")) {
                                vipIcon.setImageResource(R.drawable.vip_icon);
                            } else if (viptype.equals("2")) {
                                vipIcon.setImageResource(R.drawable.icon_level_vip);
                            } else if (viptype.equals("3")) {
                                vipIcon.setImageResource(R.drawable.icon_level_vip);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing field is only printed, so the page keeps
                    // whatever it showed before.
                    e.printStackTrace();
                }
            }

        });

    }


}
