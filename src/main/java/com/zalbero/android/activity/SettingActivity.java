/*
 * Runs the settings screen: a push-notice switch, a feedback entry, a cache-clearing row and a
 * logout button. OnActCreate binds the views, sets the switch from the stored preference and
 * registers the activity as the click listener, and OnViewClick dispatches on the clicked view's
 * id. Cache clearing posts a delayed runnable on a main-thread Handler that deletes cache folders
 * and then sends message 1 to the handler field, which hides the progress dialog. Logout wipes the
 * stored user data, resets the push alias and opens the login screen in a fresh task.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.release.FileUtils;
import com.zalbero.android.utils.AppManager;
import com.zalbero.android.utils.CacheTools;
import com.zalbero.android.utils.FileUtil;

import java.io.File;
import java.util.Set;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 标题栏
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    /**系统通知开关*/
    @Bind(R.id.activity_notice_setting_imageView_system)
    ImageView iv_system;
    /**通知LL*/
    @Bind(R.id.activity_setting_linearLayout_notice)
    LinearLayout ll_notice;
    /**意见反馈*/
    @Bind(R.id.activity_setting_linearLayout_suggestion)
    LinearLayout ll_suggestion;
    /**清除缓存*/
    @Bind(R.id.activity_setting_linearLayout_clear)
    LinearLayout ll_clear;
    /**退出按钮*/
    @Bind(R.id.activity_setting_button_logout)
    Button bt_logout;
    private Intent intent;
    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        titleBar.setTitle("设置");
        titleBar.leftBack(this);
        // The switch's selected state mirrors the stored system-notice flag, so the screen opens
        // with the last saved choice.
        iv_system.setSelected(BaseApplication.getInstance().getBaseSharePreference().readSystemNotice());
        iv_system.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
        ll_suggestion.setOnClickListener(this);
        bt_logout.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()){
            case R.id.activity_notice_setting_imageView_system:
                // Flips the selection first, then saves and applies the new state, so the
                // preference, the push state and the switch agree.
                iv_system.setSelected(iv_system.isSelected() ? false :true);
                BaseApplication.getInstance().getBaseSharePreference().saveSystemNotice(iv_system.isSelected());
                if(iv_system.isSelected()){
                    JPushInterface.resumePush(this);//设置开启极光推送
                }else{
                    JPushInterface.stopPush(this);//设置停止极光推送
                }
                break;
            case R.id.activity_setting_linearLayout_suggestion:
                startActivity(SuggestionActivity.class);
                break;
            case R.id.activity_setting_linearLayout_clear:
                // The progress dialog stays up until handler receives message 1 at the end of the
                // cleanup below.
                CustomProgress.show(this,"清理中...",true,null);
                // This Handler is created on the UI thread, so the runnable runs there after the
                // 3000 ms delay, and the deletions hold that thread while they run.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //清理缓存的函数
                        CacheTools.clearAppCache(SettingActivity.this);
                        FileUtil.DeleteFolder(FileUtils.SDPATH);
                        File file = new File("/.com.zalbero.android.lamiyun/");
                        // The folder is cleared only when it exists and canExecute reports it can
                        // be entered.
                        if (file.exists() && file.canExecute()) {
                            CacheTools.clearFolder(file, System.currentTimeMillis());
                        }
                        // 1 is the only what value handleMessage acts on: it shows the success
                        // toast and hides the dialog.
                        handler.sendEmptyMessage(1);
                    }
                }, 3000);
                break;
            case R.id.activity_setting_button_logout:
                exitLogin();
                break;
        }
    }
    /**
     * Created on the main thread, so handleMessage runs there; messages other than 1 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast("清除缓存成功！");
                    CustomProgress.hideProgress();
                    break;
            }
        };
    };
    /**
     * Stored user data is cleared both before and after the alias call, and the alias callback
     * body is empty, so its result is not acted on.
     */
    private void exitLogin(){
        BaseApplication.getInstance().removeUserAllinfomation();
        //设置没有别名的状态
        JPushInterface.setAlias(this, "0", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        BaseApplication.getInstance().removeUserAllinfomation();
        // With CLEAR_TASK and NEW_TASK the existing task is cleared when the login screen starts,
        // so Back cannot return to this screen.
        finish();
        Intent intent = new Intent(this, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces the value set just before, so only FLAG_ACTIVITY_CLEAR_TASK and
        // FLAG_ACTIVITY_NEW_TASK are in effect.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        showToast("退出成功");
    }

    @Override
    protected void onDestroy() {
        // Releases the bound view references before the base teardown runs.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findRequiredView throws if the layout holding these ids is not on the activity yet when
        // this runs.
        ButterKnife.bind(this);
    }
}
