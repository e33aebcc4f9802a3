/*
 * Fragment whose lifecycle hooks are all empty, handed out through one lazily created static
 * instance.
 */
package com.zalbero.android.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalbero.android.base.BaseFragment;

public class ThirdFragment extends BaseFragment {
    private static ThirdFragment mFragment;

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static ThirdFragment getInstance() {
        if (mFragment == null) {
            synchronized (ThirdFragment.class) {
                mFragment = new ThirdFragment();
            }
        }
        return mFragment;
    }


    @Override
    public void OnActCreate(Bundle savedInstanceState) {
    }

    @Override
    public void OnViewClick(View v) {
    }

    @Override
    protected void lazyLoad() {

    }
}
