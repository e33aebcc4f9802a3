/*
 * Builds bottom-sheet PopupWindows from the popup_camera layout and dims the calling activity
 * behind them. The three getters inflate the same layout, fill the row texts and hide the ok row
 * when its text is empty. Option rows call the listener and then dismiss, while cancel and the
 * item_popupwindows_view area only dismiss. getMyPopupWindow differs from getCameraPopupWindow
 * only in setting the cancel text, and getFourPopupWindow also shows the poster row. popBackground
 * is applied separately to a returned window and undoes its dimming in the dismiss listener, which
 * every row's dismiss() triggers.
 */
package com.zalbero.android.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbero.android.lamiyun.R;

public class PopupUtils {


    /**
     * 设置弹出PopupWindow后的背景
     * @param pw
     */
    public static void popBackground(final Activity context, PopupWindow pw) {
        // A ColorDrawable of 0x000000 has zero alpha, so the popup's own background is fully
        // transparent.
        ColorDrawable cd = new ColorDrawable(0x000000);
        pw.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // The whole activity window is drawn at 60% opacity while the popup is shown. This has to
        // be set before setAttributes pushes it to the window.
        lp.alpha = 0.6f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
        // This replaces any dismiss listener already on pw, so a caller's own listener must be set
        // afterwards or it is lost.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                // The dim flag is added again rather than cleared, so only the alpha change undoes
                // the fade.
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * 获取popupWindows
     * @param mContext context
     * @param ok 第一个文字，文字为空时隐藏
     * @param no 第二个文字
     * @param lisenter lisenter
     * @return 返回popupWindows
     */
    public static PopupWindow getCameraPopupWindow(final Activity mContext,
                                                   String ok, String no, final PopupLisenter lisenter) {
        // Inflating with a null root drops the root's XML layout params, so the size given to the
        // PopupWindow below decides the layout.
        View cameraView = mContext.getLayoutInflater().inflate(R.layout.popup_camera, null);
        // Full width, height wrapped to content. The true focusable argument lets the popup take
        // key events such as back, which dismisses it.
        final PopupWindow cameraWindow = new PopupWindow(cameraView,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);

        cameraWindow.setTouchable(true);
        cameraWindow.setOutsideTouchable(true);

        // A BitmapDrawable with a null bitmap draws nothing, which leaves the inflated view's
        // background transparent.
        cameraView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        cameraWindow.setAnimationStyle(R.style.AnimBottom);

        // This view appears to be the area outside the buttons. Tapping it dismisses the popup
        // without calling the listener.
        View cView = cameraView.findViewById(R.id.item_popupwindows_view);
        TextView bt1 = (TextView) cameraView.findViewById(R.id.item_popupwindows_camera);
        bt1.setText(ok);
        TextView bt2 = (TextView) cameraView.findViewById(R.id.item_popupwindows_Photo);
        bt2.setText(no);
        TextView bt3 = (TextView) cameraView.findViewById(R.id.item_popupwindows_cancel);
        TextView bt4 = (TextView) cameraView.findViewById(R.id.item_popupwindows_poster);
        // The poster row is hidden here, so this popup offers only ok, no and cancel.
        bt4.setVisibility(View.GONE);
        LinearLayout ll_ok = (LinearLayout) cameraView.findViewById(R.id.popup_camera_linearLayout_ok);
        // Only the exact empty string hides the ok row container. A null ok fails equals, so the
        // row stays visible with empty text.
        if("".equals(ok))
            ll_ok.setVisibility(View.GONE);
        else
            ll_ok.setVisibility(View.VISIBLE);

        cView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cameraWindow.dismiss();
            }
        });
        // The listener runs before dismiss, so any work it starts happens while the popup is still
        // showing; the dismiss then restores dimming if popBackground was applied.
        bt1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.ok();
                cameraWindow.dismiss();
            }
        });

        bt2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.no();
                cameraWindow.dismiss();
            }
        });

        // Cancel never reaches the listener, so PopupLisenter has no cancel callback.
        bt3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraWindow.dismiss();
            }
        });
        return cameraWindow;
    }



    /**
     * 获取popupWindows
     * @param mContext context
     * @param ok 第一个文字，文字为空时隐藏
     * @param no 第二个文字
     * @param lisenter lisenter
     * @return 返回popupWindows
     */
    public static PopupWindow getMyPopupWindow(final Activity mContext,String ok, String no,
                                               String cancle, final PopupLisenter lisenter) {
        // Same build as getCameraPopupWindow, except that the cancel row also takes caller text
        // from cancle.
        View cameraView = mContext.getLayoutInflater().inflate(R.layout.popup_camera, null);
        final PopupWindow cameraWindow = new PopupWindow(cameraView,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);

        cameraWindow.setTouchable(true);
        cameraWindow.setOutsideTouchable(true);

        cameraView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        cameraWindow.setAnimationStyle(R.style.AnimBottom);

        View cView = cameraView.findViewById(R.id.item_popupwindows_view);
        TextView bt1 = (TextView) cameraView.findViewById(R.id.item_popupwindows_camera);
        bt1.setText(ok);
        TextView bt2 = (TextView) cameraView.findViewById(R.id.item_popupwindows_Photo);
        bt2.setText(no);
        TextView bt3 = (TextView) cameraView.findViewById(R.id.item_popupwindows_cancel);
        bt3.setText(cancle);

        LinearLayout ll_ok = (LinearLayout) cameraView.findViewById(R.id.popup_camera_linearLayout_ok);
        if("".equals(ok))
            ll_ok.setVisibility(View.GONE);
        else
            ll_ok.setVisibility(View.VISIBLE);

        // The poster row is hidden here too. Only getFourPopupWindow shows and wires it.
        TextView bt4 = (TextView) cameraView.findViewById(R.id.item_popupwindows_poster);
        bt4.setVisibility(View.GONE);

        cView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cameraWindow.dismiss();
            }
        });
        bt1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.ok();
                cameraWindow.dismiss();
            }
        });

        bt2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.no();
                cameraWindow.dismiss();
            }
        });

        bt3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraWindow.dismiss();
            }
        });
        return cameraWindow;
    }



    /**
     * Shows all four rows with caller text, the top poster row included. As in the other getters,
     * only an empty ok text hides a row; an empty top or no text still shows its row.
     */
    public static PopupWindow getFourPopupWindow(final Activity mContext,String top,String ok,String no,
                                                 String cancle, final NewPopupLisenter lisenter){

        View cameraView=mContext.getLayoutInflater().inflate(R.layout.popup_camera, null);
        final PopupWindow cameraWindow = new PopupWindow(cameraView,LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);
        cameraWindow.setTouchable(true);
        cameraWindow.setOutsideTouchable(true);
        // 设置弹框背景透明
        cameraView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // 设置动作
        cameraWindow.setAnimationStyle(R.style.AnimBottom);

        View cView = cameraView.findViewById(R.id.item_popupwindows_view);

        TextView bt4 = (TextView) cameraView.findViewById(R.id.item_popupwindows_poster);
        bt4.setText(top);

        TextView bt1 = (TextView) cameraView.findViewById(R.id.item_popupwindows_camera);
        bt1.setText(ok);

        TextView bt2 = (TextView) cameraView.findViewById(R.id.item_popupwindows_Photo);
        bt2.setText(no);

        TextView bt3 = (TextView) cameraView.findViewById(R.id.item_popupwindows_cancel);
        bt3.setText(cancle);

        LinearLayout ll_ok = (LinearLayout) cameraView.findViewById(R.id.popup_camera_linearLayout_ok);
        if("".equals(ok))
            ll_ok.setVisibility(View.GONE);
        else
            ll_ok.setVisibility(View.VISIBLE);

        cView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cameraWindow.dismiss();
            }
        });
        // The poster row goes to the NewPopupLisenter-only poster() callback and then dismisses,
        // just like ok and no.
        bt4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.poster();
                cameraWindow.dismiss();
            }
        });
        bt1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.ok();
                cameraWindow.dismiss();
            }
        });

        bt2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.no();
                cameraWindow.dismiss();
            }
        });

        bt3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraWindow.dismiss();
            }
        });
        return cameraWindow;
    }


    /**
     * Callbacks for the two option rows. The cancel row and the outside area invoke neither.
     */
    public interface PopupLisenter{
        void ok();
        void no();
    }
    
    /**
     * Adds poster() for the top row that getFourPopupWindow shows.
     */
    public interface NewPopupLisenter{
    	void ok();
        void no();
        void poster();
    }

}
