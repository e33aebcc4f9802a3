/*
 * Builds a home screen fragment from fragment_home1706: onCreateView inflates the layout and binds
 * its views, and onDestroyView unbinds them. In between, OnActCreate wires click listeners, sets
 * up four RecyclerViews with their adapters and then calls loadSceneData. The fragment itself is
 * the click callback of all four adapters through the interfaces it implements, so item taps from
 * each list arrive at the matching item-click method. getInstance hands out a single shared
 * instance.
 */
package com.zalbero.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.ActivityAdapter;
import com.zalbero.android.adapter.HomeCollegeAdapter;
import com.zalbero.android.adapter.HomeHotActivityAdapter;
import com.zalbero.android.adapter.HomePosters_adapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.lamiyun.R;

public class HomeFragment1706 extends BaseFragment implements ActivityAdapter.OnClickCallBack, HomePosters_adapter.OnClickCallBack, HomeHotActivityAdapter.OnClickCallBack, HomeCollegeAdapter.OnClickCallBack {
    /**
     * Holding the fragment in a static field means the same object survives its views being
     * destroyed and recreated.
     */
    private static HomeFragment1706 instance;
    @Bind(R.id.title_teamname_tv)
    TextView titleTeamnameTv;
    @Bind(R.id.home1706_teeamchose)
    ImageView teeamchose;
    @Bind(R.id.home1706_teeamchose_linear)
    LinearLayout teeamchoseLinear;
    @Bind(R.id.home1706_title_code)
    ImageView titleCode;
    @Bind(R.id.team_data_times)
    TextView teamDataTimes;
    @Bind(R.id.home1706_signup_tv)
    TextView signupTv;
    @Bind(R.id.home1706_signupNums_tv)
    TextView signupNumsTv;
    @Bind(R.id.home1706_signup_righttv)
    TextView signupRighttv;
    @Bind(R.id.home1706_compare_tv)
    TextView compareTv;
    @Bind(R.id.team_compareNums_img)
    ImageView teamCompareNumsImg;
    @Bind(R.id.home1706_compareNums_tv)
    TextView compareNumsTv;
    @Bind(R.id.home1706_look_tv)
    TextView lookTv;
    @Bind(R.id.home1706_lookNums_tv)
    TextView lookNumsTv;
    @Bind(R.id.home1706_look_righttv)
    TextView lookRighttv;
    @Bind(R.id.home1706_lookcompare_tv)
    TextView lookcompareTv;
    @Bind(R.id.team_lookcompareNums_img)
    ImageView lookcompareNumsImg;
    @Bind(R.id.home1706_lookcompareNums_tv)
    TextView lookcompareNumsTv;
    @Bind(R.id.home1706_teamData_linear)
    LinearLayout teamDataLinear;
    @Bind(R.id.home1706_scene_vp)
    ViewPager sceneVp;
    @Bind(R.id.home1706_scene_points)
    LinearLayout scenePoints;
    @Bind(R.id.activity_more_tv)
    TextView activityMoreTv;
    @Bind(R.id.activity_recyclerView)
    RecyclerView activityRecyclerView;
    @Bind(R.id.home1706_activity_linear)
    LinearLayout activityLinear;
    @Bind(R.id.poster_more_tv)
    TextView posterMoreTv;
    @Bind(R.id.poster_recyclerView)
    RecyclerView posterRecyclerView;
    @Bind(R.id.home1706_poster_linear)
    LinearLayout posterLinear;
    @Bind(R.id.hotactivity_more_tv)
    TextView hotactivityMoreTv;
    @Bind(R.id.learn_recyclerView)
    RecyclerView learnRecyclerView;
    @Bind(R.id.hotact_recyclerView)
    RecyclerView hotactRecyclerView;
    @Bind(R.id.home1706_hotactivity_linear)
    LinearLayout hotactivityLinear;
    @Bind(R.id.learn_more)
    TextView learnMore;
    @Bind(R.id.home1706_learn_linear)
    LinearLayout learnLinear;
    @Bind(R.id.Customized_more_tv)
    TextView CustomizedMoreTv;
    @Bind(R.id.home1706_Customized_linear)
    LinearLayout customizedLinear;


    /**
     * Creates the fragment on the first call and returns that same object on every later call, so
     * any state held in its fields carries over between uses.
     */
    public static HomeFragment1706 getInstance() {
        if (instance == null) {
            synchronized (HomeFragment1706.class) {
                instance = new HomeFragment1706();
            }
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against container; the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home1706, null);
        // Binding must happen here, before OnActCreate, because that method dereferences the bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Relies on the views bound in onCreateView, so it must be called after that binding; before
     * it, the first setOnClickListener call throws NullPointerException.
     */
    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // The fragment passes itself as listener for these eight views, so their clicks are
        // handled by the fragment's own click handling rather than by separate listener objects.
        teeamchoseLinear.setOnClickListener(this);
        titleCode.setOnClickListener(this);
        activityMoreTv.setOnClickListener(this);
        posterMoreTv.setOnClickListener(this);
        hotactivityMoreTv.setOnClickListener(this);
        learnMore.setOnClickListener(this);
        CustomizedMoreTv.setOnClickListener(this);
        customizedLinear.setOnClickListener(this);
        initListView();
        loadSceneData();
    }

    private void initListView() {
        // The activity, poster and hot activity lists scroll sideways; the learn list set up last
        // uses LinearLayoutManager's default vertical orientation.
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ActivityAdapter actadapter = new ActivityAdapter(getContext());
        activityRecyclerView.setAdapter(actadapter);
        // Registering the fragment as callback is what routes item taps from this list to
        // onActItemClick; the other three adapters are wired the same way to their own methods.
        actadapter.setOnClickCallBack(this);

        posterRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        HomePosters_adapter posteradapter = new HomePosters_adapter(getContext());
        posterRecyclerView.setAdapter(posteradapter);
        posteradapter.setOnClickCallBack(this);

        hotactRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        HomeHotActivityAdapter hotactAdapter = new HomeHotActivityAdapter(getActivity());
        hotactRecyclerView.setAdapter(hotactAdapter);
        hotactAdapter.setOnClickCallBack(this);

        learnRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HomeCollegeAdapter collegeAdapter = new HomeCollegeAdapter(getContext());
        learnRecyclerView.setAdapter(collegeAdapter);
        collegeAdapter.setOnClickCallBack(this);

    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void loadSceneData() {

    }

    /*********各个列表点击回调及相关********/
    /**
     * 活动
     */
    @Override
    public void onActItemClick(int position) {

    }

    /**
     * 海报
     */
    @Override
    public void onPosterItemClick(int position) {

    }

    /**
     * 热门活动
     */
    @Override
    public void onHotActItemClick(int position) {

    }

    /**
     * 学院
     */
    @Override
    public void onCollegeItemClick(int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every @Bind field, so no fragment code may touch those views
        // until onCreateView binds a fresh layout; the static instance then no longer holds the
        // old view tree.
        ButterKnife.unbind(this);
    }
}
