/*
 * Asks whether to save the current edit, in a popup that appears centred over the given layout as
 * soon as the object is constructed. init builds an inner PopupWindow from the pop_save_is_ok
 * layout and wires three taps: the layout background and cancel only dismiss, while confirm
 * dismisses and then calls the listener's Save(). popBackground fades the host activity's window
 * while the popup is up and restores it however the popup closes. The context must be an Activity.
 */
package com.zalbero.android.customView.popup;

import android.app.Activity;
import android.content.Context;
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

import com.zalbero.android.lamiyun.R;

/**
 * Des：是否保持当前编辑状态 弹窗
 */

public class IsSavePopupWindow extends PopupWindow {
    Context mContext;
    LinearLayout linear_this;
    /**
     * The popup that is actually shown; init displays this inner window rather than this instance.
     */
    PopupWindow pw_issaveok;
    IsSavePopupListener mIsSavePopuplisterer;
    
    public IsSavePopupWindow(Context context, LinearLayout linear_this) {
        super(context);
        this.mContext = context;
        this.linear_this = linear_this;
        init();
        
    }
    
    private void init() {
        //初始化
        View pop_save_isok = ((Activity) mContext).getLayoutInflater().inflate(R.layout.pop_save_is_ok, null);
        RelativeLayout relative_save_cancle = (RelativeLayout) pop_save_isok.findViewById(R.id.relative_save_cancle);
        RelativeLayout relative_save_ok = (RelativeLayout) pop_save_isok.findViewById(R.id.relative_save_ok);
        // Full width, content height, and focusable so the popup takes input ahead of the activity
        // below.
        pw_issaveok = new PopupWindow(pop_save_isok, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_issaveok.setTouchable(true);
        pw_issaveok.setOutsideTouchable(true);
        // A background is set so that the outside touches enabled above can close the popup.
        pw_issaveok.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        pw_issaveok.showAtLocation(linear_this, Gravity.CENTER, 0, 0);
        popBackground(pw_issaveok);
        
        //判断最外面是否点击
        pop_save_isok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pw_issaveok.isShowing()) {
                    pw_issaveok.dismiss();
                }
            }
        });
        
        relative_save_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if (pw_issaveok != null) {
                    pw_issaveok.dismiss();
                }
                // Save() runs after the popup is dismissed and needs a listener already set
                // through setmIsSavePopuplisterer.
                mIsSavePopuplisterer.Save();
            }
        });
        
        relative_save_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if (pw_issaveok != null) {
                    pw_issaveok.dismiss();
                }
            }
        });
        
    }
    
    public interface IsSavePopupListener {
        void Save();
        
    }
    
    //透明背景 封装
    private void popBackground(PopupWindow pw) {
        // Makes the popup's own background transparent and lowers the activity window's alpha to
        // 0.6, so the screen behind shows through faded. The dismiss listener sets alpha back to
        // 1, which covers cancel, confirm, background taps and outside touches alike.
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
    
    
    public void setmIsSavePopuplisterer(IsSavePopupListener mIsSavePopuplisterer) {
        this.mIsSavePopuplisterer = mIsSavePopuplisterer;
    }
    
}
