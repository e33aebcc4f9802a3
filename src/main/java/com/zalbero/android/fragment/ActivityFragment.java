/*
 * Turns taps on the fragment's entries into navigation: most open a screen or a web page, one
 * opens a full-screen popup for creating an activity, and one opens a sharing chooser.
 * onCreateView inflates the layout and binds the views, then calls initView. initView wires the
 * click listeners, builds the popup and starts two POST requests. The first request fills the
 * popup's type grid, and the second stores share details in shareBean for the chooser. The popup
 * has two panes that slide horizontally: a first pane offering blank or template creation, and a
 * grid of activity types.
 */
package com.zalbero.android.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalbero.android.activity.ActivityTypeActivity;
import com.zalbero.android.activity.BusinessCardWebActivity;
import com.zalbero.android.activity.CommonWebActivity;
import com.zalbero.android.activity.CreateAcivitiesActivity;
import com.zalbero.android.activity.CrmAddActivity;
import com.zalbero.android.activity.CrmCustomManagerActivity;
import com.zalbero.android.activity.MarketingPosterActivity;
import com.zalbero.android.activity.MyActivityListActivity;
import com.zalbero.android.adapter.ActivityPopupAdapter;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.CommonBean;
import com.zalbero.android.bean.ShareBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.customView.popup.SharePopupWindow;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment itself is passed to SharePopupWindow as its platform listener, and all three
 * callbacks below do nothing.
 */
public class ActivityFragment extends BaseFragment implements PlatformActionListener {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.custom_manager)
    RelativeLayout customManager;
    @Bind(R.id.activity_apply)
    RelativeLayout activityApply;
    @Bind(R.id.activity_frim)
    RelativeLayout activityFrim;
    @Bind(R.id.message_text)
    TextView messageText;
    @Bind(R.id.create_customer)
    TextView createCustomer;
    @Bind(R.id.customer_manager)
    TextView customerManager;
    @Bind(R.id.create_activity)
    TextView createActivity;
    @Bind(R.id.activity_manager)
    TextView activityManager;
    @Bind(R.id.create_card)
    TextView createCard;
    @Bind(R.id.card_manager)
    TextView cardManager;
    /**
     * Bound to R.id.aaaaaaaaa and used only as the anchor below which the create-activity popup
     * drops down.
     */
    @Bind(R.id.aaaaaaaaa)
    View popupAnchor;
    private NoScrollGridView gridView;
    private LinearLayout closeLayout;
    private LinearLayout create_blank, create_demo;
    private PopupWindow pw;
    private ActivityPopupAdapter adapter;
    /**
     * Holds the activity types from getData's last non-empty reply. The grid's item handler
     * indexes it by click position, so it must match what the adapter shows.
     */
    private List<CommonBean> list = new ArrayList<>();
    private RelativeLayout activity_back, activity_close;
    /**
     * Backs getInstance; once created, it is kept for the life of the process unless reassigned.
     */
    private static ActivityFragment instance;
    private LinearLayout the_first_layout;
    private PopupWindow cardSharePw;
    /**
     * Stays null until a share-info reply arrives with errno "0". Both cardshare branches check
     * for null before reading it.
     */
    private ShareBean shareBean;
    /**
     * Keeps -1 when the platform exposes no status_bar_height dimension.
     */
    private int statusBarHeight1 = -1;

    /**
     * Creates the shared fragment on the first call and returns that same object on every later
     * call.
     */
    public static ActivityFragment getInstance() {
        if (instance == null) {
            synchronized (SecondFragment.class) {
                instance = new ActivityFragment();
            }
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_* attributes are not resolved against container.
        View view = inflater.inflate(R.layout.fragment_activity, null);
        // Must run before initView, which dereferences the bound fields immediately.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        titleBar.setTitle("应用");
        // getIdentifier returns 0 when no such resource exists, hence the > 0 guard.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        customManager.setOnClickListener(this);
        activityApply.setOnClickListener(this);
        messageText.setOnClickListener(this);
        createCustomer.setOnClickListener(this);
        customerManager.setOnClickListener(this);
        createActivity.setOnClickListener(this);
        activityManager.setOnClickListener(this);
        createCard.setOnClickListener(this);
        cardManager.setOnClickListener(this);
        activityFrim.setOnClickListener(this);

        View popview = getActivity().getLayoutInflater().inflate(R.layout.activity_popwindow, null);
        // The popup fills its anchor's available area and is focusable, so it receives key and
        // touch input while shown.
        pw = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //绑定布局中的控件
        gridView = (NoScrollGridView) popview.findViewById(R.id.activity_noGridView);
        closeLayout = (LinearLayout) popview.findViewById(R.id.activity_close_layout);
        the_first_layout = (LinearLayout) popview.findViewById(R.id.the_first_layout);
        create_blank = (LinearLayout) popview.findViewById(R.id.create_blank);
        create_demo = (LinearLayout) popview.findViewById(R.id.create_demo);
        activity_back = (RelativeLayout) popview.findViewById(R.id.activity_back);
        activity_close = (RelativeLayout) popview.findViewById(R.id.activity_close);
        //添加适配器
        adapter = new ActivityPopupAdapter();
        gridView.setAdapter(adapter);
        // Position i indexes list directly. This holds only if the adapter shows the same entries
        // in the same order.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), ActivityTypeActivity.class);
                intent.putExtra("classid", list.get(i).getLinkageid());
                intent.putExtra("name", list.get(i).getName());
                startActivity(intent);
                // Dismissing after startActivity closes the popup so it is gone when the user
                // returns.
                pw.dismiss();
            }
        });

        //设置popwindow的显示和消失动画
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setAnimationStyle(R.style.AnimBottom);
        //给popwindow中的控件添加监听
        activity_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭window
                pw.dismiss();
            }
        });
        activity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slides the first pane back in from the left. For example, if the first value
                // from getAccurateScreenDpi is 1080, translationX runs from -1080 to 0 over 300 ms
                // while the grid is hidden.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(the_first_layout, "translationX", -UIUtils.getAccurateScreenDpi(getActivity())[0], 0);
                objectAnimator.setDuration(300);
                objectAnimator.start();
                the_first_layout.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.INVISIBLE);
                activity_back.setVisibility(View.GONE);
            }
        });
        create_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(CreateAcivitiesActivity.class);
                pw.dismiss();
            }
        });
        create_demo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mirror of the back action: the grid enters from the right, from +value to 0,
                // and the back control becomes visible so the user can return.
                the_first_layout.setVisibility(View.INVISIBLE);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(gridView, "translationX", UIUtils.getAccurateScreenDpi(getActivity())[0], 0);
                objectAnimator.setDuration(300);
                objectAnimator.start();
                gridView.setVisibility(View.VISIBLE);
                activity_back.setVisibility(View.VISIBLE);
            }
        });

        // Both requests start as soon as the view is built. The grid stays empty and shareBean
        // stays null until their replies arrive.
        getData();
        getshareData(-2, false);
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
    }

    @Override
    public void OnViewClick(View v) {
        // Ids not listed here, such as message_text despite its listener, fall through with no
        // action.
        switch (v.getId()) {
            case R.id.custom_manager://营销管理
                Intent yulan = new Intent(getActivity(), CommonWebActivity.class);
                String mUrl = "https://api.app.example/api.php?m=h5&mid=21&f=contents&id=10";
                yulan.putExtra("url", mUrl);
                startActivity(yulan);
                break;
            case R.id.create_customer://创建客户
                Intent intent = new Intent(getActivity(), CrmAddActivity.class);
                intent.putExtra("status", "1");
                intent.putExtra("isFlag", "siyongwang");
                startActivity(intent);
                break;
            case R.id.customer_manager://客户管理
                startActivity(CrmCustomManagerActivity.class);
                break;
            case R.id.activity_apply://活动报名
                Intent application = new Intent(getActivity(), CommonWebActivity.class);
                application.putExtra("url", "https://api.app.example/api.php?m=h5&mid=21&f=contents&id=8");
                startActivity(application);
                break;
            case R.id.create_activity://创建活动
                // Resets the popup to its first pane on every open, because a previous visit may
                // have left the grid pane showing.
                the_first_layout.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.INVISIBLE);
                activity_back.setVisibility(View.GONE);
                // Anchored under the popupAnchor view; the popup is MATCH_PARENT so it fills the
                // space below that view.
                pw.showAsDropDown(popupAnchor);
                break;
            case R.id.activity_manager://活动管理
                startActivity(MyActivityListActivity.class);
                break;
            case R.id.activity_frim://活动范文
                Intent card = new Intent(getActivity(), CommonWebActivity.class);
                card.putExtra("url", "https://api.app.example/api.php?m=h5&mid=21&f=contents&id=9");
                startActivity(card);
                break;
            case R.id.create_card://创建名片
                // The stored uuid is concatenated into the card URL unencoded. If none has been
                // stored, whatever readUuId returns is inserted as is.
                String uuId = BaseApplication.getInstance().getBaseSharePreference().readUuId();
                Intent cardIntent = new Intent(getActivity(), BusinessCardWebActivity.class);
                cardIntent.putExtra("title", "微主页");
                cardIntent.putExtra("url", "https://share.app.example/h5.php?m=businesscard&uuid=" + uuId + "&share=app");
                startActivity(cardIntent);
                break;
            case R.id.card_manager://名片管理
                cardshare();
                break;
        }
    }

    private void cardshare() {
        // The chooser has two outcomes: ok opens the direct share window, and no opens the poster
        // screen.
        cardSharePw = PopupUtils.getCameraPopupWindow(getActivity(), "直接分享", "通过海报分享", new PopupUtils.PopupLisenter() {

            @Override
            public void ok() {
                SharePopupWindow sharePopupWindow = new SharePopupWindow(getActivity(), ActivityFragment.this, new SharePopupWindow.ShapePopupLisenter() {
                    @Override
                    public void ok() {
                    }

                    @Override
                    public void no() {
                        showToast("失败");
                    }
                });
                // Share data is applied only when title, description and image are all non-empty.
                // The URL is not checked, and otherwise the window opens without setShareData.
                if (shareBean != null && !TextUtils.isEmpty(shareBean.getShareTit())
                        && !TextUtils.isEmpty(shareBean.getShareDesc()) && !TextUtils.isEmpty(shareBean.getShareImg())) {

                    sharePopupWindow.setShareData(shareBean.getShareUrl(), shareBean.getShareTit(), shareBean.getShareDesc(), shareBean.getShareImg());
                }
                sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            @Override
            public void no() {
                Intent intent = new Intent(getActivity(), MarketingPosterActivity.class);
                intent.putExtra("index", 0);
                // The share URL travels under the "type" key, or null when share info has not
                // loaded yet.
                intent.putExtra("type", shareBean != null ? shareBean.getShareUrl() : null);
                startActivity(intent);
            }
        });
        //PopupWindow居中显示
        cardSharePw.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
        PopupUtils.popBackground(getActivity(), cardSharePw);
    }

    @Override
    protected void lazyLoad() {

    }

    protected void getData() {
        // The reply is expected in the form {"rst":{"data":[...]}}. A missing key makes
        // getJSONObject or getString throw JSONException, which updata declares rather than
        // catches.
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String tasksStr) throws JSONException {
                JSONObject json = new JSONObject(tasksStr);
                String rst = json.getJSONObject("rst").getString("data");
                List<CommonBean> commonActiList = FastJsonUtils.getObjectsList(rst, CommonBean.class);
                // An empty array leaves the previous list and adapter contents unchanged.
                if (commonActiList.size()>0&&commonActiList!=null) {
                    // Clearing and refilling the same list object keeps the grid's click handler
                    // reading the data it was built with.
                    list.clear();
                    list.addAll(commonActiList);
                    adapter.setList(list);
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
            }

            @Override
            public void finish() {
            }
        });
        http.post("https://api.app.example/api.php?m=linkage.all", Z_RequestParams.getActivityType(), false);
    }

    private void getshareData(final int isFirst, final boolean isDialog) {
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<String>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String tasksStr) {
                JSONObject object;
                try {
                    object = new JSONObject(tasksStr);
                    // errno is compared as the string "0". Any other value leaves shareBean as it
                    // was, and malformed JSON is printed and ignored.
                    if ("0".equals(object.getString("errno"))) {

                        shareBean = FastJsonUtils.parseObject(object.getString("rst"), ShareBean.class);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void sendFail(ExceptionType s) {
            }

            @Override
            public void finish() {
            }
        });
        RequestParams params = new RequestParams();
        // The share info is requested for the uuid stored in the application's shared preferences.
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        httpData.post("https://api.app.example/api.php?m=businesscard.detail&getway=shareInfo", params, isDialog);

    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are cleared. The popups and the views they hold are not released
        // here.
        ButterKnife.unbind(this);
    }
}
