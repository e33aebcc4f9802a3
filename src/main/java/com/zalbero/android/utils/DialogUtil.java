/*
 * Builds every dialog of the app and turns its button presses into calls on small listener
 * interfaces. Most methods build an AlertDialog and show it at once: the positive button maps to
 * ok or onIsOpen, the negative one to no or onUnOpen, and a cancel to message. The help dialog is
 * split in two steps. showHelperDialog opens a pager and keeps it in a static field, and
 * setHelperData later fills that same pager, doing nothing once the dialog was dismissed.
 * windowNetWorkDialog uses the application context and a system-level window type, so it can
 * appear without an activity.
 */
package com.zalbero.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zalbero.android.adapter.MyViewAdapter;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.ShowImagesBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialogs: confirmations, the update offer, the network and GPS prompts, the member
 * entry, the poster preview and the pager of help images.
 */
public class DialogUtil {
    /**
     * The pager of the help dialog now open; setHelperData fills it when the images arrive.
     */
    private static ViewPager helperPager;

    /**
     * Receives the entered name and mobile number from showEditDialog; message is called when that
     * dialog is cancelled.
     */
    public interface MyCustomDialogListener {
        void ok(String name, String mobile);

        void no(String name, String mobile);

        void message();
    }

    /**
     * Callbacks of showCustomDialog: ok and no for the buttons, and message for a cancel by back
     * key or outside touch.
     */
    public interface MyCustomDialogListener2 {
        void ok();

        void no();

        void message();
    }

    /**
     * Callbacks of showCustomDialogPic, with the same meaning as MyCustomDialogListener2.
     */
    public interface MyCustomDialogListener3 {
        void ok();

        void no();

        void message();
    }

    /**
     * Callbacks of the update and cancel buttons of newVersionDialog.
     */
    public interface MyCustomDialogListener4 {
        void ok();

        void no();
    }

    /**
     * Called when the poster or help dialog is dismissed, in any way.
     */
    public interface ShowposterListener {
        void onDissMissClick();
    }

    /**
     * onIsOpen for the settings button of windowNetWorkDialog, onUnOpen for its cancel button.
     */
    public interface IsNetWorkOpenCallBack {
        void onIsOpen();

        void onUnOpen();
    }

    /**
     * onIsOpen when GPS is already on in RequestGP, onUnOpen when the user declines; going to the
     * settings calls neither.
     */
    public interface RequestGPSCallBack {
        void onIsOpen();

        void onUnOpen();
    }

    /**
     * A question with an ok and, when noText is given, a no button; leaving the dialog otherwise
     * calls message.
     */
    public static void showCustomDialog(Context context, String msg, String okText, String noText,
                                        final MyCustomDialogListener2 listener) {
        // A button press dismisses the dialog without cancelling it, so message comes only from
        // the back key or a touch outside.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.ok();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.message();
                    }
                });
        // Without noText the dialog has only the ok button, and the user can still cancel it.
        if (noText != null) {
            builder.setNegativeButton(noText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.no();
                }
            });
        }
        builder.show();
    }

    /**
     * The same question with the app's picture above it.
     */
    public static void showCustomDialogPic(Context context, String msg, String okText, String noText,
                                           final MyCustomDialogListener3 listener) {
        // Here the negative button is always set, unlike in showCustomDialog.
        new AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(msg)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.ok();
                    }
                })
                .setNegativeButton(noText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.no();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.message();
                    }
                })
                .show();
    }

    /**
     * Offers a new version; a required one (cancelable false) can only be answered.
     */
    public static void newVersionDialog(Context context, String msg, boolean cancelable,
                                        final MyCustomDialogListener4 listener) {
        // With cancelable false, the back key and outside touches do nothing, and only the two
        // buttons close the dialog.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.ok();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.no();
                    }
                })
                .show();
    }

    /**
     * Asks for a name and a mobile number; okText saves and keeps the dialog open for the next
     * entry, noText saves and closes it.
     */
    public static void showEditDialog(Context context, String title, String okText, String noText,
                                      String type, final MyCustomDialogListener listener) {
        // The two fields stack vertically in a plain LinearLayout that serves as the dialog's
        // view.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(context);
        name.setHint("姓名");
        final EditText mobile = new EditText(context);
        mobile.setHint("手机号");
        layout.addView(name);
        layout.addView(mobile);
        // Passing null as the positive listener only makes the button appear; its real handler is
        // set after show.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(okText, null)
                .setNegativeButton(noText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.no(name.getText().toString(), mobile.getText().toString());
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.message();
                    }
                })
                .show();
        // getButton returns the button only once the dialog is shown. A listener set on the button
        // itself replaces the one that would dismiss the dialog, so ok keeps it open and clears
        // both fields for the next entry.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ok(name.getText().toString(), mobile.getText().toString());
                name.setText("");
                mobile.setText("");
            }
        });
    }

    /**
     * Tells that the network is gone, over whatever screen is shown, and offers its settings.
     */
    public static void windowNetWorkDialog(String msg, final IsNetWorkOpenCallBack callBack) {
        // BaseApplication.context is not an activity, so the dialog needs a window type of its own
        // before show.
        AlertDialog dialog = new AlertDialog.Builder(BaseApplication.context)
                .setMessage(msg)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onIsOpen();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onUnOpen();
                    }
                })
                .create();
        // From API 26 an app may use only TYPE_APPLICATION_OVERLAY for such windows, while earlier
        // versions take TYPE_SYSTEM_ALERT. Both need the permission to draw over other apps.
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    /**
     * Goes on when GPS is on; else offers the location settings, whose screen returns to the
     * activity with requestCode.
     */
    public static void RequestGP(final Activity activity, final int requestCode, final RequestGPSCallBack callBack) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // When GPS is already on, the callback runs at once and no dialog appears.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            callBack.onIsOpen();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("请打开GPS定位")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result returns to the activity's onActivityResult with requestCode;
                        // this method does not check the GPS state again.
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onUnOpen();
                    }
                })
                .show();
    }

    /**
     * Shows the poster drawn so far.
     */
    public static void showLookPoster(Context context, Bitmap poster, final ShowposterListener listener) {
        // A plain Dialog whose whole content is the image; any way of dismissing it calls
        // onDissMissClick.
        Dialog dialog = new Dialog(context);
        ImageView image = new ImageView(context);
        image.setImageBitmap(poster);
        dialog.setContentView(image);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDissMissClick();
            }
        });
        dialog.show();
    }

    /**
     * Opens the help dialog, a pager that setHelperData fills.
     */
    public static void showHelperDialog(Context context, final ShowposterListener listener) {
        Dialog dialog = new Dialog(context);
        // The new pager replaces any earlier one in helperPager, so only the help dialog opened
        // last can be filled.
        helperPager = new ViewPager(context);
        // The pager gets 400 dp of height, converted to pixels by UIUtils.dp2px.
        helperPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(400)));
        dialog.setContentView(helperPager);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field on dismiss turns a late setHelperData into a no-op instead of
                // filling a closed dialog.
                helperPager = null;
                listener.onDissMissClick();
            }
        });
        dialog.show();
    }

    /**
     * One page a help image: each view shows the image of the bean at its index.
     */
    public static void setHelperData(List<ImageView> views, List<ShowImagesBean> images) {
        // Data arriving after the dialog closed, or before any help dialog was opened, is dropped.
        if (helperPager == null) {
            return;
        }
        // images must hold at least as many entries as views; a view past the end of images makes
        // get throw.
        for (int i = 0; i < views.size(); i++) {
            // Glide is tied to the pager's context, and each load fills its view asynchronously.
            Glide.with(helperPager.getContext()).load(images.get(i).getImgurl()).into(views.get(i));
        }
        // The views are copied into a new list of View for MyViewAdapter.
        helperPager.setAdapter(new MyViewAdapter(new ArrayList<View>(views)));
    }
}
