/*
 * Shows a post-save popup centred over the given layout as soon as it is constructed, offering to
 * go back to the main screen, keep publishing, or view the poster. init builds an inner
 * PopupWindow and wires the choices. Back dismisses, starts NewMainActivity and finishes the
 * current activity; continue only dismisses; view poster dismisses and calls the SharePopListener.
 * popBackground fades the activity window while the popup is up and restores it on any dismissal.
 * The context must be an Activity.
 */
package com.zalbero.android.customView.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zalbero.android.activity.NewMainActivity;
import com.zalbero.android.lamiyun.R;

/**
 * Des：保存之后的弹窗
 */

public class SaveAfterPopupWindow extends PopupWindow {
    Context mContext;
    LinearLayout linear_this;
    /**
     * The window that init builds and shows; this instance only holds it.
     */
    PopupWindow pw_save_after;
    SaveAfterPopupListener mSaveAfterPopuplisterer;
    SharePopListener mShareListener;

    public SaveAfterPopupWindow(Context context, LinearLayout layout) {
        super(context);
        this.mContext = context;
        this.linear_this = layout;
        init();

    }



    private void init() {
        //初始化
        View pop_save_after = ((Activity) mContext).getLayoutInflater().inflate(R.layout.pop_save_after, null);
        RelativeLayout relative_back = (RelativeLayout) pop_save_after.findViewById(R.id.relative_back);
        RelativeLayout coneon = (RelativeLayout) pop_save_after.findViewById(R.id.relative_coneon);
        RelativeLayout see_poster = (RelativeLayout) pop_save_after.findViewById(R.id.relative_see_poster);
        // Full width, content height, and focusable so the popup takes input ahead of the
        // activity.
        pw_save_after = new PopupWindow(pop_save_after, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_save_after.setTouchable(true);
        pw_save_after.setOutsideTouchable(true);
        pw_save_after.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Shown immediately, so creating the object is enough to display the popup.
        pw_save_after.showAtLocation(linear_this, Gravity.CENTER, 0, 0);
        popBackground(pw_save_after);//设置透明


        //判断最外面是否点击
        pop_save_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached by taps on the layout's root outside its three buttons.
                if (pw_save_after.isShowing()) {
                    pw_save_after.dismiss();
                }
            }
        });

        //返回免费发布
        relative_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pw_save_after != null) {
                    pw_save_after.dismiss();

                }
                // Explicit intent to NewMainActivity; finishing the current activity afterwards
                // keeps the back button from returning to it.
                Intent i = new Intent();
                i.setClass(mContext, NewMainActivity.class);
                mContext.startActivity(i);
                ((Activity) mContext).finish();
            }
        });

        //继续发布
        coneon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pw_save_after != null) {
                    pw_save_after.dismiss();
                }
            }
        });

        //查看海报
        see_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pw_save_after != null) {
                    pw_save_after.dismiss();
                }
                // Runs after the popup is dismissed and needs setmShareListener called before the
                // user taps view poster.
                mShareListener.Share();
            }
        });

    }

    //封装背景透明 半透明
    private void popBackground(PopupWindow pw) {
        // Clears the popup's own background and lowers the activity window's alpha to 0.6 while it
        // shows. The dismiss listener resets alpha to 1, so every way of closing undoes the fade.
        ColorDrawable cd = new ColorDrawable(0x00);
        pw.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.6f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        });
    }

    public interface SaveAfterPopupListener {
        void Save();


    }


    /**
     * Called by the view-poster button after the popup closes.
     */
    public interface SharePopListener {
        void Share();
    }

    public void setmSaveAfterPopuplisterer(SaveAfterPopupListener mSaveAfterPopuplisterer) {
        this.mSaveAfterPopuplisterer = mSaveAfterPopuplisterer;
    }


    public void setmShareListener(SharePopListener mShareListener) {
        this.mShareListener = mShareListener;
    }
}
