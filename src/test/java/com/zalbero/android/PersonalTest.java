/*
 * Tests for the personal-centre tab and the screens it opens, driven under Robolectric against the
 * test server. meTab opens the main screen on that tab. open and pick follow a started intent to
 * its screen, and pick also hands the screen's result back. find and clickText locate views by the
 * text they show through a depth-first walk of the view tree, and confirmPicker waits for a titled
 * dialog and confirms it. Tests check screen text, server records and local preferences, and some
 * reuse helpers from CardsTest, EventsTest and WalletTest. Two @After methods clear the WeChat
 * property and wait for any progress dialog to close.
 */
package com.zalbero.android;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.zalbero.android.activity.CommonWebActivity;
import com.zalbero.android.activity.InviteFriendsActivity;
import com.zalbero.android.activity.Login2BindPhoneActivity;
import com.zalbero.android.activity.LoginNewActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.MessageCenterActivity;
import com.zalbero.android.activity.MyYingXiaoActivity;
import com.zalbero.android.activity.NickNameActivity;
import com.zalbero.android.activity.PersonalCenterActivity;
import com.zalbero.android.activity.SelectYangyeActivity;
import com.zalbero.android.activity.SettingActivity;
import com.zalbero.android.activity.SuggestionActivity;
import com.zalbero.android.activity.ThirdBindActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.MarketingBean;
import com.zalbero.android.bean.MessageBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.popup.PosterSharePopwindow;
import com.zalbero.android.lamiyun.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests for the personal centre tab, profile, messages, posters, invitations and settings. */
public class PersonalTest extends AppTestBase {

    /**
     * Only the user id property is set in this class, so only that one is cleared.
     */
    @After
    public void noWeChatAccount() {
        System.clearProperty("sharesdk.wechat.userId");
    }

    /** Lets the requests that show the progress dialog end while their screens are there. */
    @After
    public void requestsDone() {
        // Waits until the progress dialog is gone, so a request still running when the test body
        // ends finishes while its screen exists.
        waitFor(() -> !CustomProgress.dialogIshowing());
    }

    /** The main screen with its personal centre tab open. */
    static MainActivity meTab() throws Exception {
        // Launched with the application as context; the permission intents the screen starts are
        // drained next.
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The main screen asks for its permissions first; that request is not a screen of the app.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // The fragment4 view is the tab that opens the personal centre.
        main.findViewById(R.id.fragment4).performClick();
        // Idling the main looper runs the tab switch's posted work, so the tab's views exist
        // before callers look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks the view of from and starts the screen it opens, which must be screen. */
    static <T extends Activity> T open(Activity from, int view, Class<T> screen) throws Exception {
        // Returns the launched screen typed as the expected class after checking that the click
        // started it.
        from.findViewById(view).performClick();
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    /** Runs a screen that from started for a result and hands its result back to from. */
    static void pick(Activity from, Class<? extends Activity> screen, java.util.function.Consumer<Activity> choose) throws Exception {
        // Reads the next started intent itself, so the caller must have clicked the view that
        // starts the picker. Unlike LoginTest's version, it does not check that the picker
        // finished.
        Intent started = nextStarted(from);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Activity picker = launch(started);
        choose.accept(picker);
        ShadowActivity shadow = shadowOf(picker);
        shadowOf(from).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view under root that shows text, or null. */
    static View find(View root, String text) {
        // Compares the full shown text exactly. A null root fails both instanceof checks, so the
        // method returns null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof check in the loop condition skips the loop for leaf views. Children are
        // searched in order, so the first match in pre-order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view under root that shows text. */
    static void clickText(View root, String text) {
        // performClick returns true only when a click listener ran, so the assertion, with the
        // text as its message, also fails on a matching view that has no listener.
        assertTrue(text, find(root, text).performClick());
    }

    /** Confirms the first choice of the picker dialog that shows up. */
    private static void confirmPicker(String title) {
        // The title only identifies which dialog to wait for. Pressing "确定" without changing
        // anything accepts the choices the dialog shows first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void profileSummaryShowsNameUnreadCountAndVersion() throws Exception {
        // One notice is posted here, and the badge is expected to read 2 once the tab has loaded
        // its count.
        server.Users.User user = signIn();
        // Saved before the tab opens, so the tab shows it as the name.
        BaseApplication.getInstance().getBaseSharePreference().saveRealname("小王");
        server.personal.post(user.uid, "活动报名", "有人报名了您的活动");
        MainActivity main = meTab();
        TextView unread = main.findViewById(R.id.the_message_number);
        waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("2", unread.getText().toString());
        assertEquals("小王", text(main, R.id.tv_name));
        assertTrue(text(main, R.id.meFragment_version).startsWith("当前版本:V"));
    }

    @Test
    public void profileIsEditedAndSaved() throws Exception {
        server.Users.User user = signIn();
        user.nickname = "小王";
        MainActivity main = meTab();
        PersonalCenterActivity profile = open(main, R.id.ll_personal_center, PersonalCenterActivity.class);
        // The nickname loads from the server after the screen opens, so the edits start only once
        // it is shown.
        waitFor(() -> "小王".equals(text(profile, R.id.tv_nickname)));

        profile.findViewById(R.id.ll_nickname).performClick();
        pick(profile, NickNameActivity.class, nick -> {
            type(nick, R.id.et_nickname, "王老板");
            nick.findViewById(R.id.right_text).performClick();
        });
        assertEquals("王老板", text(profile, R.id.tv_nickname));

        // The city picker is opened only after the stored region data is non-empty.
        waitFor(() -> !BaseApplication.getInstance().getBaseSharePreference().readRegion().isEmpty());
        profile.findViewById(R.id.ll_city).performClick();
        confirmPicker("城市选择");
        // Accepting the first choices is expected to give province, city and district joined by
        // spaces.
        assertEquals("广东省 广州市 天河区", text(profile, R.id.tv_city));
        profile.findViewById(R.id.ll_live_circle).performClick();
        confirmPicker("商圈选择");
        assertEquals("天河城", text(profile, R.id.tv_live_circle));

        profile.findViewById(R.id.ll_mywork).performClick();
        pick(profile, SelectYangyeActivity.class, industry -> {
            ListView first = industry.findViewById(R.id.seclectHY_list1);
            // Both lists fill asynchronously, so each waits for a row before its row 0 is clicked.
            // The result is expected to read "餐饮美食-中餐".
            waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() > 0);
            first.getAdapter().getView(0, null, first).performClick();
            ListView second = industry.findViewById(R.id.seclectHY_list2);
            waitFor(() -> second.getAdapter() != null && second.getAdapter().getCount() > 0);
            second.getAdapter().getView(0, null, second).performClick();
        });
        assertEquals("餐饮美食-中餐", text(profile, R.id.tv_mywork));
        profile.findViewById(R.id.ll_myjob).performClick();
        // The position dialog is found by the same title as the trade-area dialog.
        confirmPicker("商圈选择");
        assertEquals("店长", text(profile, R.id.tv_myjob));

        // Saving shows a toast, finishes the screen, and writes the nickname both to the server
        // and to the local real name.
        profile.findViewById(R.id.right_text).performClick();
        waitForToast("保存成功");
        assertTrue(profile.isFinishing());
        assertEquals("王老板", user.nickname);
        assertEquals("王老板", BaseApplication.getInstance().getBaseSharePreference().readRealname());

        // A fresh screen reloads every field from the server, which proves all four choices were
        // saved.
        PersonalCenterActivity again = open(main, R.id.ll_personal_center, PersonalCenterActivity.class);
        waitFor(() -> "广东省 广州市 天河区".equals(text(again, R.id.tv_city)));
        assertEquals("天河城", text(again, R.id.tv_live_circle));
        assertEquals("餐饮美食-中餐", text(again, R.id.tv_mywork));
        assertEquals("店长", text(again, R.id.tv_myjob));
    }

    @Test
    public void avatarIsTakenCroppedUploadedAndSaved() throws Exception {
        server.Users.User user = signIn();
        user.nickname = "小王";
        // The camera permission is granted up front so choosing the camera row goes straight to
        // the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonalCenterActivity profile = open(meTab(), R.id.ll_personal_center, PersonalCenterActivity.class);
        waitFor(() -> "小王".equals(text(profile, R.id.tv_nickname)));
        profile.findViewById(R.id.ll_avatar).performClick();
        CardsTest.popupRow(R.id.item_popupwindows_camera);
        IntentForResult camera = EventsTest.systemScreen(profile, MediaStore.ACTION_IMAGE_CAPTURE);
        // The test plays the camera: it writes a 40-by-30 PNG to the URI the app passed as
        // EXTRA_OUTPUT.
        try (OutputStream out = profile.getContentResolver().openOutputStream(
                (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        // The result carries no data, because the picture is already at the output URI.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // After cropping, the uploaded picture is expected to be 30 wide, the shorter side of the
        // 40-by-30 source.
        EventsTest.crop(profile);

        profile.findViewById(R.id.right_text).performClick();
        waitForToast("保存成功");
        assertTrue(user.avatar.startsWith("/files/3/"));
        assertEquals(user.avatar, BaseApplication.getInstance().getBaseSharePreference().readAvatar());
        // The stored avatar path is fetched back from the server to check the uploaded image
        // itself.
        BufferedImage uploaded = ImageIO.read(new URL(System.getProperty("app.server") + "/" + user.avatar));
        assertEquals(30, uploaded.getWidth());
    }

    @Test
    public void weChatIsBoundToTheAccount() throws Exception {
        server.Users.User user = signIn();
        System.setProperty("sharesdk.wechat.userId", "wx-7");
        PersonalCenterActivity profile = open(meTab(), R.id.ll_personal_center, PersonalCenterActivity.class);
        // The label shows "去绑定" while no WeChat account is bound; the click then binds wx-7 on the
        // server.
        waitFor(() -> "去绑定".equals(text(profile, R.id.tv_mybindwx)));
        profile.findViewById(R.id.ll_mybindwx).performClick();
        waitFor(() -> "wx-7".equals(user.wxUid));

        // Bound already: binding another account asks first. The older binding screen binds too.
        PersonalCenterActivity again = launch(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        waitFor(() -> "已绑定".equals(text(again, R.id.tv_mybindwx)));
        again.findViewById(R.id.ll_mybindwx).performClick();
        // Only the presence of the confirmation dialog is checked; it is not answered.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您确定要更换绑定吗？") != null);

        System.setProperty("sharesdk.wechat.userId", "wx-8");
        // Built through a controller so the test can destroy the screen afterwards.
        ActivityController<ThirdBindActivity> bind = Robolectric.buildActivity(ThirdBindActivity.class).setup();
        bind.get().findViewById(R.id.ll_wx).performClick();
        waitFor(bind.get()::isFinishing);
        assertEquals("wx-8", user.wxUid);
        assertEquals("wx-8", BaseApplication.getInstance().getBaseSharePreference().readThirdId());
        // Destroyed as the system does with a finished screen, it hides its progress dialog.
        bind.destroy();

        // A WeChat account bound to another user is refused and not kept as bound.
        server.users.add("13900000009", "").wxUid = "wx-9";
        System.setProperty("sharesdk.wechat.userId", "wx-9");
        ActivityController<ThirdBindActivity> refused = Robolectric.buildActivity(ThirdBindActivity.class).setup();
        refused.get().findViewById(R.id.ll_wx).performClick();
        waitFor(refused.get()::isFinishing);
        assertEquals("该微信已绑定其他帐号", ShadowToast.getTextOfLatestToast());
        // The stored third-party id keeps the previous binding, wx-8.
        assertEquals("wx-8", BaseApplication.getInstance().getBaseSharePreference().readThirdId());
        refused.destroy();
    }

    @Test
    public void messagesAreListedAndOneIsMarkedRead() throws Exception {
        signIn();
        MainActivity main = meTab();
        MessageCenterActivity center = open(main, R.id.message_center, MessageCenterActivity.class);
        // The list view appears only after loading, so the test waits for it before waiting for
        // its single row.
        waitFor(() -> center.findViewById(R.id.nsl_msg) != null);
        ListView list = center.findViewById(R.id.nsl_msg);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("欢迎使用", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_msg_title)).getText());
        // The item click with id 0 marks the message read, and a second screen then reloads it
        // with isread "1".
        list.performItemClick(null, 0, 0);
        waitForToast("已读");

        MessageCenterActivity again = open(main, R.id.message_center, MessageCenterActivity.class);
        waitFor(() -> again.findViewById(R.id.nsl_msg) != null);
        ListView reloaded = again.findViewById(R.id.nsl_msg);
        waitFor(() -> reloaded.getAdapter().getCount() == 1);
        assertEquals("1", ((MessageBean) reloaded.getAdapter().getItem(0)).getIsread());
    }

    @Test
    public void myPostersAreListedSavedToTheAlbumAndShared() throws Exception {
        server.Users.User user = signIn();
        // A poster made in the editor: its picture uploaded, then saved as the user's.
        BufferedImage picture = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
        // The poster picture is 60 by 90, which the listed file name and the saved file's height
        // are checked against.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        // Separates the single multipart part; the closing marker is the boundary followed by
        // "--".
        String boundary = "poster-boundary";
        HttpURLConnection upload = (HttpURLConnection) new URL(System.getProperty("app.server")
                + "/kindeditor/php/uploadApi.php?mode=2").openConnection();
        upload.setDoOutput(true);
        upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = upload.getOutputStream()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"imgFile\"; filename=\"poster.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(png.toByteArray());
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The upload replies with JSON whose "url" field is the stored picture path, which is then
        // saved as the user's poster.
        String img = JSON.parseObject(new String(upload.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("url");
        WalletTest.api("poster.saveMemberPoster", "uuid=" + user.uuid + "&img=" + img);
        // Storage permissions are granted so saving to the album can write the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MyYingXiaoActivity posters = open(meTab(), R.id.my_yingxiao, MyYingXiaoActivity.class);
        waitFor(() -> posters.findViewById(R.id.nsl_yingxiao) != null);
        GridView grid = posters.findViewById(R.id.nsl_yingxiao);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertTrue(((MarketingBean) grid.getAdapter().getItem(0)).getImg().endsWith("_60x90.png"));
        grid.performItemClick(null, 0, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickText(popup, "保存至相册");
        waitForToast("保存成功");
        // The last broadcast must be the media-scan intent. Its data path is the saved file in
        // DCIM/Camera under external storage.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), saved.getParentFile());
        assertEquals(90, ImageIO.read(saved).getHeight());

        grid.performItemClick(null, 0, 0);
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "分享给好友");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PosterSharePopwindow);
        PosterSharePopwindow share = (PosterSharePopwindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The screen's share callbacks only close a progress dialog that is gone by now: a recorder
        // between the popup and the screen shows the report.
        Field listener = PosterSharePopwindow.class.getDeclaredField("platform");
        // The field is private. It must hold the screen itself as the share listener before it is
        // replaced.
        listener.setAccessible(true);
        assertSame(posters, listener.get(share));
        List<String> reports = new ArrayList<>();
        // The proxy records each callback name and forwards it to the screen, so the screen's own
        // handling still runs.
        listener.set(share, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{PlatformActionListener.class},
                (proxy, method, args) -> {
                    reports.add(method.getName());
                    return method.invoke(posters, args);
                }));
        share.getContentView().findViewById(R.id.shape_wx).performClick();
        assertFalse(share.isShowing());
        // Exactly one callback, onComplete, must have been reported after the share.
        waitFor(() -> reports.equals(Collections.singletonList("onComplete")));
    }

    @Test
    public void friendsAreInvitedByWeChatSmsEmailOrLink() throws Exception {
        signIn();
        InviteFriendsActivity invite = open(meTab(), R.id.ll_invite_friends, InviteFriendsActivity.class);
        // Sharing by WeChat reports success with a toast, and the SMS and email choices start
        // intents with empty "smsto:" and "mailto:" addresses.
        invite.findViewById(R.id.ll_wechat).performClick();
        waitForToast("分享成功");
        invite.findViewById(R.id.ll_msg).performClick();
        assertEquals("smsto:", nextStarted(invite).getDataString());
        invite.findViewById(R.id.ll_email).performClick();
        assertEquals("mailto:", nextStarted(invite).getDataString());
        invite.findViewById(R.id.ll_link).performClick();
        assertEquals("复制成功，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the link puts this fixed address in the clipboard's first item.
        assertEquals("https://www.baidu.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void settingsTurnPushOffClearTheCacheAndLogOut() throws Exception {
        signIn();
        SettingActivity settings = open(meTab(), R.id.ll_setting, SettingActivity.class);
        View push = settings.findViewById(R.id.activity_notice_setting_imageView_system);
        // Push notices start switched on; one click turns them off both in the app's preferences
        // and with the "stopped" flag in the "jpush" preferences.
        assertTrue(push.isSelected());
        push.performClick();
        assertFalse(BaseApplication.getInstance().getBaseSharePreference().readSystemNotice());
        assertTrue(settings.getSharedPreferences("jpush", Context.MODE_PRIVATE).getBoolean("stopped", false));

        settings.findViewById(R.id.activity_setting_linearLayout_clear).performClick();
        // The cache-cleared toast comes after a delay, so the main looper's clock is advanced
        // three seconds before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("清除缓存成功！", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.activity_setting_button_logout).performClick();
        Intent login = nextStarted(settings);
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
        // Logging out opens LoginNewActivity with FLAG_ACTIVITY_CLEAR_TASK and empties the stored
        // user id and uuid.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        assertEquals("", BaseApplication.getInstance().getBaseSharePreference().readUuId());
    }

    @Test
    public void feedbackIsSentOnlyWithTextAndLogin() throws Exception {
        server.Users.User user = signIn();
        SettingActivity settings = open(meTab(), R.id.ll_setting, SettingActivity.class);
        SuggestionActivity feedback = open(settings, R.id.activity_setting_linearLayout_suggestion, SuggestionActivity.class);
        feedback.findViewById(R.id.activity_suggestion_button_commit).performClick();
        // An empty submit shows a toast and sends nothing.
        assertEquals("请填写您的建议", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.activity_suggestion_editText_content, "希望多一些节日模板");
        // The typed feedback is nine characters long, and the counter of characters left is
        // expected to read 491.
        assertEquals("491", text(feedback, R.id.activity_suggestion_textView_left));
        feedback.findViewById(R.id.activity_suggestion_button_commit).performClick();
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        // The server keeps the feedback under the user's uid, and this text must be the first
        // entry.
        assertEquals("希望多一些节日模板", server.personal.feedback(user.uid).get(0));

        // Clearing the user's stored information logs the app out, so submitting then opens the
        // phone login with skip "1" instead of sending.
        BaseApplication.getInstance().removeUserAllinfomation();
        SuggestionActivity loggedOut = launch(new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class));
        type(loggedOut, R.id.activity_suggestion_editText_content, "你好");
        loggedOut.findViewById(R.id.activity_suggestion_button_commit).performClick();
        Intent login = nextStarted(loggedOut);
        assertEquals(Login2BindPhoneActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("skip"));
    }

    @Test
    public void aboutPageOpens() throws Exception {
        signIn();
        MainActivity main = meTab();
        main.findViewById(R.id.ll_aboutus).performClick();
        Intent page = nextStarted(main);
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // Only the end of the URL extra is checked, so the server base address may vary.
        assertTrue(page.getStringExtra("url").endsWith("/statics/MX_mobile"));
    }
}
