/*
 * Membership purchase screen. On creation it fires three independent requests that fill an ad
 * banner, a list of paid plans and a grid of privilege links, each into its own list and adapter.
 * Tapping a plan marks it as the only selected one and stores its servid and price. Tapping the
 * open row then chains two server calls: the first creates a recharge order, the second fetches
 * prepay fields, which are sent to WeChat as a PayReq before the screen closes. Banner auto-paging
 * follows the resume/pause lifecycle.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.OpenServiceAdapter;
import com.zalbero.android.adapter.VipTypeAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.TurnAdBean;
import com.zalbero.android.bean.VipBean;
import com.zalbero.android.bean.VipPrivilegeBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.NetworkImageHolderView;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpentheMemberActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.noScroll_listView)
    NoScrollListView noScrollListView;
    @Bind(R.id.ll_open_vip)
    LinearLayout llOpenVip;
    @Bind(R.id.noScroll_gridView)
    NoScrollGridView noScrollGridView;
    @Bind(R.id.ll_know_more)
    LinearLayout llKnowMore;
    /**
     * Kept parallel to imageList: entry i here produced image i, so a banner position indexes
     * straight into this list. Null until the ad response arrives.
     */
    private List<TurnAdBean> adBeanList;
    private List<String> imageList = new ArrayList<>();
    /**
     * Plans shown in the list. Each carries an isSelcet flag that is "1" only for the last tapped
     * plan and "0" elsewhere.
     */
    private List<VipBean> priceList = new ArrayList<>();
    private List<VipPrivilegeBean> typeList = new ArrayList<>();
    @Bind(R.id.sc_info)
    ScrollView scInfo;
    /**
     * Switches scInfo between a loading view and its content while the ad request runs.
     */
    private VaryViewHelper helper;

    private OpenServiceAdapter listAdapter;
    private VipTypeAdapter gridAdapter;
    @Override
    public int getLayout() {
        return R.layout.activity_open_member;
    }
    private PopupWindow pw;
    /**
     * Created in OnActCreate and later used by getPrepareOrder to hand the pay request over.
     */
    private IWXAPI api;
    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        helper = new VaryViewHelper(scInfo);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        titleBar.setTitle("开通会员");
        titleBar.leftBack(this);
        llOpenVip.setOnClickListener(this);
        llKnowMore.setOnClickListener(this);
        pw = PopupUtils.getMyPopupWindow(this, "支付宝支付", "微信支付", "取消", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {

            }

            @Override
            public void no() {

            }

        });
        listAdapter = new OpenServiceAdapter();
        gridAdapter = new VipTypeAdapter();
        noScrollListView.setAdapter(listAdapter);
        noScrollGridView.setAdapter(gridAdapter);

        // The three calls run asynchronously and touch separate lists and adapters, so their
        // responses can arrive in any order.
        getTurnAd();
        getOpenService();
        getContentPage();
        noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps a single selection: with
                // three plans, tapping position 1 gives "0","1","0". The adapter is then refreshed
                // with the same list.
                for (int i = 0; i < priceList.size(); i++) {
                    priceList.get(i).setIsSelcet("0");
                }
                priceList.get(position).setIsSelcet("1");
                listAdapter.setData(priceList);
                // These two fields feed creatVipRecharge when the open row is tapped. A price
                // string such as "30.00" becomes 30.0, and a non-numeric one makes parseDouble
                // throw.
                servid = priceList.get(position).getServid();
                price = Double.parseDouble(priceList.get(position).getPrice());



            }
        });


        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each privilege opens the web screen with that item's own link and title.
                Intent intent = new Intent(OpentheMemberActivity.this, CommonWebActivity.class);
                intent.putExtra("url", typeList.get(position).getHttp());
                intent.putExtra("title", typeList.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * Turns pages every 5000 ms; onPause stops the turning, so it only runs while the screen is in
     * front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(5000);
    }

    /**
     * Rebuilds the banner pages from imageList and is called after every ad response, including
     * one that yields no images.
     */
    private void initPager() {

        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, imageList)
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only type "1" has an action, opening the ad's link in the web screen;
                        // types "2" to "4" and any other value do nothing on tap.
                        if (adBeanList.get(position).getType().equals("1")) {
                            Intent i = new Intent(OpentheMemberActivity.this, CommonWebActivity.class);
                            i.putExtra("title",adBeanList.get(position).getTitle());
                            i.putExtra("url",adBeanList.get(position).getHttp());
                            startActivity(i);
                        } else if (adBeanList.get(position).getType().equals("2")) {

                        } else if (adBeanList.get(position).getType().equals("3")) {

                        } else if (adBeanList.get(position).getType().equals("4")) {

                        }
                    }
                });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_open_vip:
                // Uses whatever plan was last tapped; before any tap, servid is still null and
                // price is 0.0.
                creatVipRecharge(servid, price);
                break;

            case R.id.ll_know_more:
             Intent intent = new Intent(OpentheMemberActivity.this, CommonWebActivity.class);
                intent.putExtra("title", "会员特权");
                intent.putExtra("url", "");
                startActivity(intent);

                break;
        }
    }



    private double price;
    private String servid = null;


    protected void getOpenService() {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {

            @Override
            public void updata(String s) throws JSONException {
                // Expects a body shaped like {"rst":{"data":[...]}}; a missing key throws
                // JSONException from updata before the list is touched.
                JSONObject jsonObject = new JSONObject(s);
                JSONObject object = jsonObject.getJSONObject("rst");
                List<VipBean> priceBeanList = FastJsonUtils.getObjectsList(object.getString("data"), VipBean.class);
                // A null parse result keeps the previous plans. Otherwise the list is replaced and
                // every flag is reset to "0", so no plan starts selected.
                if (priceBeanList != null) {
                    priceList.clear();
                    priceList.addAll(priceBeanList);
                    for (int i = 0; i < priceList.size(); i++) {
                        priceList.get(i).setIsSelcet("0");
                    }
                    listAdapter.setData(priceList);


                }
            }

            @Override
            public void sendFail(ExceptionType type) {

            }

            @Override
            public void finish() {

            }
        });
        http.post("https://api.appserver.example/api.php?m=vip.getOpenService", Z_RequestParams.getOpenService(), false);
    }
    protected void getContentPage() {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);

                // As with the plan list, the privilege items sit under rst.data.
                List<VipPrivilegeBean> priceBeanList = FastJsonUtils.getObjectsList(jsonObject.getJSONObject("rst").getString("data"), VipPrivilegeBean.class);
                // Replaces rather than appends, so a repeated response does not duplicate grid
                // items.
                if (priceBeanList != null) {
                    typeList.clear();
                    typeList.addAll(priceBeanList);

                    gridAdapter.setData(typeList);
                }
            }

            @Override
            public void sendFail(ExceptionType type) {

            }

            @Override
            public void finish() {

            }
        });
        http.post("https://api.appserver.example/api.php?m=publics.getContentPage", Z_RequestParams.getContentPage(), false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }
    private void getTurnAd() {
        // The loading view covers scInfo until the ad request finishes, whether it succeeds or
        // fails.
        helper.showLoadingView();

        RequestParams params = new RequestParams();
        params.put("cid", "3808");
        // Unlike the other two loaders, this response is parsed as a bare top-level array of ads
        // rather than under rst.data.
        AsyncHttpUtil.post("https://api.appserver.example/api.php?m=data.ad", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                helper.showDataView();
                adBeanList = FastJsonUtils.getObjectsList(content, TurnAdBean.class);
                // Cleared first so each response rebuilds the image list instead of appending to
                // it; a null or empty ad list leaves it empty.
                imageList.clear();
                if (adBeanList != null && adBeanList.size() > 0) {
                    for (int i = 0; i < adBeanList.size(); i++) {
                        // Each image URL is the static prefix with imgurl appended as-is, with no
                        // separator added.
                        imageList.add("https://oss.appserver.example/static" + adBeanList.get(i).getImgurl());
                    }
                }
                initPager();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, which is what lifts the loading view when the
                // request fails.
                helper.showDataView();
            }
        });
    }


    /**
     * First step of payment: sends the chosen plan with the stored user ids. Only an errno string
     * of exactly "0" moves on, passing rst.sysSn and the same price to getPrepareOrder. Any other
     * errno, or malformed JSON, stops here with just a stack trace.
     */
    private void creatVipRecharge(String servid, final double price) {
        RequestParams params = new RequestParams();
        params.put("servid", servid);
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("payment", "1");
        AsyncHttpUtil.post("https://api.appserver.example/api.php?m=vip.vipRecharge", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getString("errno").equals("0")) {
                        String sysSn = jsonObject.getJSONObject("rst").getString("sysSn");
                        getPrepareOrder(sysSn, price);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step of payment: shows a progress toast and asks the server to prepay the order
     * created by creatVipRecharge.
     */
    private void getPrepareOrder(String syssn, double price) {
        showToast("获取订单中...");
        RequestParams params = new RequestParams();
        params.put("syssn", syssn);
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        // The price goes out as Java's double text, so a plan price of "30.00" parsed earlier is
        // sent as "30.0".
        params.put("money", "" + price);
        AsyncHttpUtil.post("https://api.appserver.example/api.php?m=vip.vipRechargePrepay", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getString("errno").equals("0")) {
                        // On errno "0", each PayReq field is copied from the matching rst key;
                        // packageValue is fixed to "Sign=WXPay" rather than read from the
                        // response.
                        JSONObject object = jsonObject.getJSONObject("rst");
                            PayReq request = new PayReq();
                            request.appId = object.getString("appid");
                            request.partnerId = object.getString("partnerid");
                            request.prepayId = object.getString("prepayid");
                            request.nonceStr = object.getString("noncestr");
                            request.timeStamp = object.getString("timestamp");
                            request.packageValue = "Sign=WXPay";
                            request.sign = object.getString("sign");
                            // The activity finishes right after handing the request to the WeChat
                            // API, so this screen does not wait for the payment outcome.
                            api.sendReq(request);
                            OpentheMemberActivity.this.finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
