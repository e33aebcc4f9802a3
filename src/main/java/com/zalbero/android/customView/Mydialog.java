/*
 * Builds and shows a full-screen input dialog with a company-name field, a tappable zhuying row
 * and a confirm button, and passes user actions to an ICallBack. The caller fills the zhuying text
 * itself through onZhuyingClick. onOKClick receives both trimmed strings along with the dialog.
 */
package com.zalbero.android.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbero.android.lamiyun.R;

public class Mydialog {

    public static void showDialog(Context context, final ICallBack callBack) {
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);

        View view = LayoutInflater.from(context).inflate(R.layout.mydialog_edit_layout, null);
        final EditText companyName = (EditText) view.findViewById(R.id.dialog_companyName_et);
        RelativeLayout zhuying_rl = (RelativeLayout) view.findViewById(R.id.dialog_zhuying_rl);
        final TextView text_Ok = (TextView) view.findViewById(R.id.tv_create);
        final TextView text_zhuying = (TextView) view.findViewById(R.id.dialog_zhuying_et);
        ImageView img_close = (ImageView)view.findViewById(R.id.mydialog_close_img);

        // Outside taps are ignored, but the back key still cancels the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // Window features must be requested before any content is added, so this call has to come
        // before addContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // All three listeners, the close icon included, are attached only when a callback is
        // given; with null, only the back key closes the dialog.
        if (callBack != null) {
            zhuying_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onZhuyingClick(text_zhuying);
                }
            });
            text_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK does not dismiss the dialog; the callback receives it and must call
                    // dismiss once it accepts the input.
                    callBack.onOKClick(dialog, companyName.getText().toString().trim(), text_zhuying.getText().toString().trim());
                }
            });
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    public interface ICallBack {
        void onZhuyingClick(TextView text_zhuying);

        void onOKClick(Dialog dialog, String companyName, String zhuying);
    }
}
