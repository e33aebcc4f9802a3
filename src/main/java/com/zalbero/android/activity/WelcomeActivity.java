/*
 * Shows a four-page image guide when the installed app version differs from the stored welcome
 * version, then sends the user to the login screen. getLayout makes that comparison and picks the
 * guide layout only when the versions differ. Reaching the last page, or tapping the launch
 * button, stores "1" as the welcome version. On the last page the launch button replaces the
 * indicator row.
 */
package com.zalbero.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbero.android.adapter.WelcomeViewPagerAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class WelcomeActivity extends BaseActivity {
    private List<View> list;
    private WelcomeViewPagerAdapter adapter;
    private ViewPager viewPager;
    private int[] images_id = new int[]{R.drawable.welcome_img1, R.drawable.welcome_img2, R.drawable.welcome_img3, R.drawable.welcome_img4};
    private Button launcher_btn;
    private LinearLayout launcher_lin;

    @Override
    public int getLayout() {
        // Translucent navigation is set before the layout is chosen, so it applies whether or not
        // the guide is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // 判断版本是否为新版本，如果为新版本，则显示欢迎引导页
        String currentVersion = SystemUtil.getVersion(this);
        String welcomeVer = BaseApplication.getInstance().getBaseSharePreference().readWelcomeVer();
        // When the versions match, 0 is returned in place of a layout id.
        if (!currentVersion.equals(welcomeVer)) {
            return R.layout.welcome_activity;
        } else return 0;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        list = new ArrayList<View>();
        viewPager = (ViewPager) findViewById(R.id.launcher_viewpager);
        launcher_lin = (LinearLayout) findViewById(R.id.launcher_lin);
        launcher_btn = (Button) findViewById(R.id.launcher_btn);
        launcher_btn.setOnClickListener(this);
        // Builds one full-size page per drawable, stretched with FIT_XY. The -1 width and height
        // are MATCH_PARENT, and the count of 4 matches the entries in images_id.
        for (int i = 0; i < 4; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(images_id[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            list.add(iv);
            ImageView point = new ImageView(this);
        }
        // The pager shows exactly the views in list, in drawable order.
        adapter = new WelcomeViewPagerAdapter(list);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With four pages, position 3 is the last: the button appears, the indicator row
                // hides, and the welcome version is saved. Swiping back hides the button again,
                // but the saved value stays.
                if (position == list.size() - 1) {
                    launcher_btn.setVisibility(View.VISIBLE);
                    launcher_lin.setVisibility(View.GONE);
                    BaseApplication.getInstance().getBaseSharePreference().saveWelcomeVer("1");
                } else {
                    launcher_btn.setVisibility(View.GONE);
                    launcher_lin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.launcher_btn:
                // 点击进入登录页
                intent = new Intent(WelcomeActivity.this, LoginNewActivity.class);
                startActivity(intent);
                BaseApplication.getInstance().getBaseSharePreference().saveWelcomeVer("1");
                finish();
                break;

        }

    }

    @Override
    protected void onRestart() {
        // Closes the guide whenever it returns from being stopped, so pressing back from login
        // does not show it again.
        super.onRestart();
        finish();
    }
}
