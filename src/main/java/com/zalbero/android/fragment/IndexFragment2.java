/*
 * Shows marketing campaigns as horizontally swiped cards in a ViewPager. onCreateView binds the
 * views, sets up the title bar, fills the list with three entries and then builds the pager. The
 * pager's adapter adds one closing page after the entries. A page transformer shrinks and fades
 * pages as they move away from the center, and the surrounding container passes its touches to the
 * pager. Buttons in the title bar and on the pages open other activities; the closing page first
 * asks for a company name and a business line in a dialog. One instance is kept in a static field
 * and handed out by getInstance.
 */
package com.zalbero.android.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.activity.AllYingxiaoActivity;
import com.zalbero.android.activity.CreateMarkingActivity;
import com.zalbero.android.activity.LookDataActivity;
import com.zalbero.android.activity.MarketingDetailActivity;
import com.zalbero.android.activity.YingxiaoDetailsActivity;
import com.zalbero.android.adapter.IndexAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.bean.HomePageMarketingBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.Mydialog;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.DeviceUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class IndexFragment2 extends BaseFragment implements IndexAdapter.BtnOnClickListener {

    /**
     * Shared instance returned by getInstance; it is created once and then reused, so onCreateView
     * can run several times on the same object.
     */
    private static IndexFragment2 instance;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.viewPagerContainer)
    RelativeLayout mViewPagerContainer;

    //显示的列表数据
    private List<HomePageMarketingBean> l_hm = new ArrayList<>();
    private static int TOTAL_COUNT = 10;

    /**
     * Creates the fragment on the first call, while the field is still null, and returns that same
     * object on every later call.
     */
    public static IndexFragment2 getInstance() {
        if (instance == null) {
            synchronized (IndexFragment2.class) {
                instance = new IndexFragment2();
            }
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.index_fragment2_layout, null);
        // Binding must come first, because initView and initvieapager read titleBar, mViewPager
        // and mViewPagerContainer, which stay null until ButterKnife fills them.
        ButterKnife.bind(this, inflate);
        initView(inflate);
        // The list is filled before initvieapager attaches the adapter, so the adapter already
        // sees three entries plus the closing page when it is attached.
        initdata();
        initvieapager();
        return inflate;
    }

    private void initdata() {
        // Clearing first keeps the list at three entries when onCreateView runs again on the
        // reused instance; without it the list would grow to six.
        l_hm.clear();
        // Each of the three entries carries the same fixed title, counts and image address.
        for (int i = 0; i < 3; i++) {
            HomePageMarketingBean bean = new HomePageMarketingBean();
            bean.setTitle("美容院打折活動辣，小夥子姑娘們轉進時間");
            bean.setAll_num("100");
            bean.setDaynum("10");
            bean.setSample("5");
            bean.setThumb("https://api.marketing.example/var/upload/image/2017/02/2017022315531078126_558x973.png");
            bean.setToday_addnum("20");
            bean.setToday_num("5");
            l_hm.add(bean);
        }
    }

    private void initView(View inflate) {
        // The left side shows the text 全部 in place of the back arrow and opens
        // AllYingxiaoActivity. The right image layout opens CreateMarkingActivity.
        titleBar.setTitle("我的营销");
        titleBar.setRightImageResource(R.drawable.icon_close);
        titleBar.showLeftTextHideBack("全部");
        titleBar.setLeftTextColor(R.color.text_red);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AllYingxiaoActivity.class);
            }
        });

        titleBar.setRightImageResource(R.drawable.icon_marketing_add);
        titleBar.setRightLeftImageLayout(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(CreateMarkingActivity.class);
            }
        });
    }





    /**
     * 初始化viewpager
     */
    private void initvieapager() {

        // Sizes the pager to 18/20 of the window width and 23/30 of its height, using integer
        // arithmetic. On a 1080×1920 window that gives 972 by 1472 pixels, so the pager is
        // narrower than the window.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(18 * DeviceUtils.getWindowWidth(getActivity())/20 , 23 * DeviceUtils.getWindowHeight(getActivity())/30);
        // With the four pages here, a limit of three pages on each side keeps every page
        // instantiated instead of recreating pages while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // The display metrics convert the 6 dp gap into pixels; at a density of 3 the gap becomes
        // 18 px.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 两页之间的距离
        mViewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm));
        // 自定义动画
        mViewPager.setPageTransformer(true, new MyPageTransform());
        mViewPager.setLayoutParams(params);
        mViewPager.setAdapter(new MyPagerAdapter());
        // 将容器的触摸事件转交给ViewPager
        mViewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that land in the container outside the narrower pager are passed on to
                // it, so swiping in the side strips also moves the pages. The pager's return value
                // reports whether the event was consumed.
                return mViewPager.dispatchTouchEvent(event);
            }
        });
    }


    /**
     * ViewPage切换效果
     */
    class MyPageTransform implements ViewPager.PageTransformer {
        /**
         * Smallest scale, reached one page away from the center; the scale drops by 0.2 for each
         * page of distance.
         */
        final float SCALE_MAX = 0.80f;
        final float ALPHA_MAX = 0.5f;

        @Override
        public void transformPage(View view, float position) {

            // The cast truncates toward zero, so any position strictly between -2 and 2 passes
            // this check, not only -1 to 1. Pages farther out keep the scale and alpha they last
            // received.
            if ((int) position >= -1 && (int) position <= 1) {

                final float scale;
                if (position < 0) {
                    // Scale falls linearly with distance from the center: position -0.5 gives 1 +
                    // 0.2 × -0.5 = 0.9, position 1 gives 0.8 and position 1.5 gives 0.7.
                    scale = 1 + (1 - SCALE_MAX) * position;
                } else {
                    scale = 1 - (1 - SCALE_MAX) * position;
                }
                final float alpha;
                if (position < 0) {
                    // Alpha falls by 0.5 per page of distance: position 0.5 gives 0.75 and
                    // position -1.9 gives 0.05, so it stays above zero within the accepted range.
                    alpha = 1 + 0.5f * position;
                } else {
                    alpha = 1 - 0.5f * position;
                }
                // Pages on the left pivot on their right edge and pages on the right pivot on
                // their left edge, both at half height, so each page shrinks toward the center
                // page rather than toward its own middle.
                if (position < 0) {
                    ViewCompat.setPivotX(view, view.getWidth());
                    ViewCompat.setPivotY(view, view.getHeight() / 2);
                } else {
                    ViewCompat.setPivotX(view, 0);
                    ViewCompat.setPivotY(view, view.getHeight() / 2);
                }
                ViewCompat.setScaleX(view, scale);
                ViewCompat.setScaleY(view, scale);
                ViewCompat.setAlpha(view, Math.abs(alpha));
            }
        }
    }

    /**
     * dataadapter
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page more than the number of entries, for the closing page; with three entries
            // the count is 4.
            return l_hm == null ? 0 : l_hm.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so comparing identity is
            // enough.
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            View view;
            // The last position uses the final-item layout. With three items, pages 0 to 2 are
            // content and page 3 is the start page.
            if (position == l_hm.size()) {
                view = LinearLayout.inflate(getActivity(), R.layout.view_marketing_finalitem_layout, null);

            } else {
                view = LinearLayout.inflate(getActivity(), R.layout.view_marketing_item_layout, null);
            }
            // The view is added to the pager before it is returned, and destroyItem later removes
            // that same object.
            collection.addView(view);
            if (l_hm == null) {
                return view;
            }
            if (position == l_hm.size()) {
                View finalstart = view.findViewById(R.id.img_startyingxiao_finalpager);
                finalstart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog reports its result through onOKClick, and a new campaign is
                        // started only after both fields pass the checks there.
                        Mydialog.showDialog(getActivity(), new Mydialog.ICallBack() {
                            @Override
                            public void onZhuyingClick(TextView textView) {
                            }

                            @Override
                            public void onOKClick(Dialog dialog, String companyName, String zhuying) {

                                // An empty company name, or a business line that is empty or still
                                // equal to the prompt 请选择您的主营业务, shows a toast and leaves the
                                // dialog open. Otherwise the dialog closes and
                                // CreateMarkingActivity opens.
                                if (TextUtils.isEmpty(companyName)) {
                                    showToast("请填写公司名称");
                                } else if (TextUtils.isEmpty(zhuying) || "请选择您的主营业务".equals(zhuying)) {
                                    showToast("请选择行业");
                                } else {
                                    dialog.dismiss();
                                    startActivity(CreateMarkingActivity.class);
                                }
                            }
                        });
                    }
                });
                return view;
            } else {
                View v_share = view.findViewById(R.id.tv_share_pager);
                View v_look = view.findViewById(R.id.tv_lookdetails_pager);
                ImageView img_toppic = (ImageView) view.findViewById(R.id.img_toppic_pager);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title_pager);
                TextView tv_numTotal = (TextView) view.findViewById(R.id.tv_todayNums_pager);
                TextView tv_newNum = (TextView) view.findViewById(R.id.tv_newAdd_pager);
                TextView tv_task = (TextView) view.findViewById(R.id.tv_allpeople_pager);
                LinearLayout ll_datashow = (LinearLayout) view.findViewById(R.id.ll_datashow_page);
                v_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the details link and the share link open YingxiaoDetailsActivity;
                        // the share link differs only by the extra type, set to 4.
                        Intent details = new Intent(getActivity(), YingxiaoDetailsActivity.class);
                        startActivity(details);
                    }
                });

                v_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent chuanbo = new Intent(getContext(), YingxiaoDetailsActivity.class);
                        chuanbo.putExtra("type", "4");
                        startActivity(chuanbo);
                    }
                });

                if (IndexFragment2.this != null) {
                    // Loads the thumbnail of the entry at this page's position into the top image;
                    // in this branch the position is always below l_hm.size().
                    Glide.with(IndexFragment2.this)
                            .load(l_hm.get(position).getThumb())
                            .into(img_toppic);
                }

                // Tapping the data area opens LookDataActivity, whichever page it is on.
                ll_datashow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(LookDataActivity.class);
                    }
                });
                return view;
            }



        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, using the key it returned.
            container.removeView((View) object);
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

    }

    @Override
    public void OnViewClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * 获取数据列表
     */
    private void loadData(final int isFirst, boolean isDialog) {
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
            }

            @Override
            public void sendFail(ExceptionType s) {

            }

            @Override
            public void finish() {

            }
        });
        // Posts an empty parameter set to the list endpoint, and passes isDialog on to post.
        RequestParams params = new RequestParams();
        httpData.post("https://api.marketing.example/api.php?m=video.videoList", params, isDialog);
    }



    @Override
    protected void lazyLoad() {

    }

    @Override
    public void BtnOnClickListener(int postion) {
        // Every button opens MarketingDetailActivity; the position is not passed on.
        startActivity(MarketingDetailActivity.class);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound fields once the view is gone. They stay null until the next
        // onCreateView binds them again, which matters because the shared instance outlives each
        // view.
        ButterKnife.unbind(this);
    }

}
