/*
 * Shows a bottom-sheet dialog that lists MyActivityListBean items in a RecyclerView above a create
 * row, and reports the choice through OnQRCClick. Tapping an item passes its position to itemClick
 * and then closes the dialog. Tapping the create row closes the dialog and then calls
 * createActivity. With a null callback, taps only close the dialog.
 */
package com.zalbero.android.customView;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zalbero.android.adapter.MyActivityListAdapter;
import com.zalbero.android.bean.MyActivityListBean;
import com.zalbero.android.lamiyun.R;

import java.util.List;

public class PosterQrcActivityDialog {

    public static void showDialog(final Context context, List<MyActivityListBean> mActlist, final OnQRCClick itemClick) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display's size sets the sheet's full width and its height below.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.posterqrc_dialog, null);
        // A tap that reaches the root layout, rather than a child that handles clicks, dismisses
        // the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Height example: on a 1920-pixel display, 1920 - 1920/4 = 1920 - 480 = 1440, so the sheet
        // covers the lower 1440 pixels.
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(width, height - height / 4));
        LinearLayout createact = (LinearLayout) view.findViewById(R.id.myactlist_create_ll);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mycativity_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MyActivityListAdapter adapter = new MyActivityListAdapter(context);
        // With a null list, setList is skipped and the adapter stays as constructed.
        if(mActlist!=null){
            adapter.setList(mActlist);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnitemClick(new MyActivityListAdapter.OnitemClick() {
            @Override
            public void itemClick(int positon) {
                if(itemClick!=null){
                    itemClick.itemClick(positon);
                }
                // Dismissal comes after the callback, so itemClick runs while the dialog is still
                // showing; the create row below dismisses first.
                dialog.dismiss();
            }
        });
        //新建活动
        createact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(itemClick!=null){
                    itemClick.createActivity();
                }
            }
        });
        dialog.show();
    }

    //点击回调接口
    public interface OnQRCClick {
        void itemClick(int position);//活动二维码
        void createActivity();//新建活动
    }

}
