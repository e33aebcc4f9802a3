/*
 * Host screen that shows one hot-list fragment, chosen by the launching intent. OnActCreate binds
 * the views, enables the title bar's back action and calls initFragmet with the type extra.
 * initFragmet sets the title from the title extra when one is present. On a fresh start it adds
 * HotPosterListFragment for type 1 or HotVideoListFragment for type 2, passing dataIds and title
 * as arguments. Any other type, or an empty one, leaves the container empty.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.fragment.HotPosterListFragment;
import com.zalbero.android.fragment.HotVideoListFragment;
import com.zalbero.android.lamiyun.R;

public class HotVideoListActivity extends BaseActivity {

    @Bind(R.id.fragmnt_container)
    FrameLayout fragmntContainer;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Override
    public int getLayout() {
        return R.layout.activity_hotvideolist;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra("type");
        titleBar.leftBack(this);
        initFragmet(type);

    }

    private void initFragmet(String type) {
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            titleBar.setTitle(title);
        }
        // After recreation the fragment manager has already restored the earlier fragment into the
        // container, so returning here avoids stacking a second one. The title is set above this
        // check so that it is applied on recreation as well.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmnt_container) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (!TextUtils.isEmpty(type)) {
            if ("1".equals(type)) {
                Bundle bundle = new Bundle();
                // Both fragment types receive the same two arguments: dataIds taken straight from
                // the intent, and the title, which may be empty.
                bundle.putString("dataIds", getIntent().getStringExtra("dataIds"));
                bundle.putString("title", title);
                HotPosterListFragment fragment = new HotPosterListFragment();
                fragment.setArguments(bundle);

                // A fragment is added only when the container holds no restored fragment.
                fragmentTransaction.add(R.id.fragmnt_container, fragment).show(fragment).commit();
            } else if ("2".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("dataIds", getIntent().getStringExtra("dataIds"));
                bundle.putString("title", title);

                HotVideoListFragment fragment = new HotVideoListFragment();
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragmnt_container, fragment).show(fragment).commit();
            }

        }


    }

    @Override
    public void OnViewClick(View v) {

    }


}
