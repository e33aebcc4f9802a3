/*
 * Gives every screen a fixed start-up order, routes clicks from any view registered with this
 * activity to OnViewClick, and collects helpers for toasts, navigation, the soft keyboard, the
 * status bar, view snapshots and pull-to-refresh labels. The subclass supplies only the three
 * abstract methods, and onCreate calls them in order.
 */
package com.zalbero.android.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.StatusUtils;

/**
 * Base of the app's screens: the subclass names its layout in getLayout (0 for none), sets itself
 * up in OnActCreate and handles the clicks of the views it registers with this as listener in
 * OnViewClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public abstract int getLayout();

    public abstract void OnActCreate(Bundle savedInstanceState);

    public abstract void OnViewClick(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getLayout();
        if (layout != 0) {
            setContentView(layout);
        }
        // OnActCreate runs after setContentView, so findViewById inside it already sees the
        // inflated views.
        OnActCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        OnViewClick(v);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<? extends Activity> cls) {
        // Overloads startActivity(Intent) to open an Activity class from this screen with no
        // extras.
        startActivity(new Intent(this, cls));
    }

    /**
     * 获取SD卡根目录路径
     */
    public String getSDPath() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public void hideInputMethod() {
        // getCurrentFocus is null when no view has focus; then there is no window token to hide
        // the keyboard for, so nothing happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideKeyboard() {
        // Does the same as hideInputMethod.
        hideInputMethod();
    }

    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            // OR sets only the translucent status bit, and AND with its complement clears only
            // that bit, so every other window flag keeps its value; setAttributes then applies the
            // changed flags to the window.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        win.setAttributes(winParams);
    }

    /**
     * Colours the status bar like the title bars.
     */
    public void setTitleBackColor() {
        StatusUtils.setWindowStatusBarColor(this, R.color.white);
    }

    /**
     * Draws the view as it is laid out into a bitmap of its size.
     */
    public Bitmap createViewBitmap(View v) {
        // Width and height come from the last layout, so the view must already be measured and
        // laid out; a size of 0 makes Bitmap.createBitmap throw IllegalArgumentException.
        // ARGB_8888 uses 4 bytes per pixel, so 1080 x 1920 takes about 8 MB.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Sets the labels of the pull-to-refresh header and footer.
     */
    public void initRefresh(PullToRefreshScrollView scrollView) {
        setRefreshLabels(scrollView);
    }

    /**
     * Package-private and static so BaseFragment can share it. getLoadingLayoutProxy(true, false)
     * reaches only the pull-down header and (false, true) only the pull-up footer, and each gets
     * its own texts for pulling, refreshing and release.
     */
    static void setRefreshLabels(PullToRefreshScrollView scrollView) {
        ILoadingLayout startLabels = scrollView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开刷新");
        ILoadingLayout endLabels = scrollView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("松开加载更多");
    }
}
