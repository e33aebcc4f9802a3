/*
 * Tests that drive the app's login, registration, password-reset and profile-completion screens
 * under Robolectric against the test server held in server.users. Each test seeds or looks up
 * users on that server and sometimes sets the "sharesdk.wechat.userId" and
 * "sharesdk.wechat.userName" system properties before clicking a WeChat button. It then types into
 * and clicks views, follows each started intent with nextStarted and launch, and checks the target
 * screen class, the app's stored preferences and the server's user record. The pick, clickRow and
 * clickItem helpers run picker screens and hand their result back. The @After method clears the
 * WeChat properties so no later test inherits an identity.
 */
package com.zalbero.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbero.android.activity.BindePhoneforverifiActivity;
import com.zalbero.android.activity.CommonWebActivity;
import com.zalbero.android.activity.CompleteInfoFinalActivity;
import com.zalbero.android.activity.FillInformationActivity;
import com.zalbero.android.activity.FindPwdActivity;
import com.zalbero.android.activity.Login2Activity;
import com.zalbero.android.activity.Login2BindPhoneActivity;
import com.zalbero.android.activity.LoginActivity;
import com.zalbero.android.activity.LoginMainSelectActivity;
import com.zalbero.android.activity.LoginNewActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.NewMainActivity;
import com.zalbero.android.activity.NickNameActivity;
import com.zalbero.android.activity.PerfectsalesdataActivity;
import com.zalbero.android.activity.RegisterActivity;
import com.zalbero.android.activity.SelectPositionActivity;
import com.zalbero.android.activity.SelectYangyeActivity;
import com.zalbero.android.activity.SelectorCityActivity;
import com.zalbero.android.activity.SplashActivity;
import com.zalbero.android.activity.ThirdBind2Activity;
import com.zalbero.android.activity.TiXianReminderActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseSharepreference;
import com.zalbero.android.fragment.LoginFragment;
import com.zalbero.android.lamiyun.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests for login, registration and profile completion. */
public class LoginTest extends AppTestBase {
    /**
     * Mobile number shared by the phone-based tests; server.users.lastCode looks up the SMS code
     * sent to it.
     */
    private static final String PHONE = "13912345678";

    /**
     * Runs after every test, including those that set the WeChat properties directly rather than
     * through wechatLogin, so each test starts with no WeChat identity.
     */
    @After
    public void signOutOfWechat() {
        System.clearProperty("sharesdk.wechat.userId");
        System.clearProperty("sharesdk.wechat.userName");
    }

    /**
     * The app's preference wrapper from the application singleton. Tests read the stored user id
     * and uuid from it after a login, and clear the id to log out.
     */
    private static BaseSharepreference prefs() {
        return BaseApplication.getInstance().getBaseSharePreference();
    }

    /**
     * Compares class names, so the intent must name an explicit component; if getComponent() is
     * null the call throws NullPointerException.
     */
    private static void assertStarts(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not an EditText.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        // performClick runs the click listener at once on this thread. Results that come back from
        // the server arrive later, which is why the callers use waitFor.
        screen.findViewById(id).performClick();
    }

    private static void waitForToast(String text) {
        // Passes as soon as the latest toast has this text. A toast with the same text still
        // showing from an earlier step would also satisfy it, and a null latest toast simply keeps
        // it waiting.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The login screen as the app opens it at start for a user who is not logged in. */
    private LoginNewActivity loginScreen() throws Exception {
        // Stored before the splash screen runs. With this value set, the test expects the splash
        // to start LoginNewActivity next rather than any other screen.
        prefs().saveWelcomeVer("1");
        // setup() takes the splash through create, start and resume, so it has already decided on
        // its next screen when nextStarted is called.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertStarts(LoginNewActivity.class, next);
        return launch(next);
    }

    private LoginNewActivity wechatLogin(String wxUid) throws Exception {
        // Both properties must be set before the WeChat button is clicked, because the login reads
        // the account at click time. The returned screen lets the caller inspect which screen it
        // starts next.
        System.setProperty("sharesdk.wechat.userId", wxUid);
        System.setProperty("sharesdk.wechat.userName", "微信用户");
        LoginNewActivity login = loginScreen();
        click(login, R.id.imagebutton_logn_wx);
        return login;
    }

    /** Sends the code on the verify screen and types the one the server sent, as read on the phone. */
    private void enterSmsCode(Activity verify, String phone) {
        // The order matters. The code is requested first, and the wait for the confirmation toast
        // ensures the server has issued it before lastCode reads it. Reading earlier could return
        // no code or an older one.
        click(verify, R.id.tv_getcode);
        waitForToast("验证码已发送");
        type(verify, R.id.edittext_verifi, server.users.lastCode(phone));
        click(verify, R.id.btn_ok);
    }

    /** Runs a picker the screen started for a result and hands its result back to the screen. */
    private static Activity pick(Activity screen, Intent started, java.util.function.Consumer<Activity> choose) throws Exception {
        // The picker must finish itself after the choice, as the assertion checks. Its result code
        // and intent are then passed to the caller's screen through receiveResult, which delivers
        // them to that screen's onActivityResult. The picker is returned so callers can inspect
        // it.
        Activity picker = launch(started);
        choose.accept(picker);
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        return picker;
    }

    private static void clickRow(Activity picker, int id, int position) {
        // The list fills after its data loads, so it waits until the row exists. It then builds
        // the row view with getView and clicks that view, which triggers listeners set on the row
        // itself rather than the list's item-click listener.
        ListView list = picker.findViewById(id);
        waitFor(() -> list.getCount() > position);
        list.getAdapter().getView(position, null, list).performClick();
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // Unlike clickRow, this fires the AdapterView's item-click listener, passing a null view
        // and using the position as the id. The listener must therefore not depend on the clicked
        // view.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, position);
    }

    @Test
    public void wechatLoginOfACompleteAccountOpensTheMainScreen() throws Exception {
        Users.User user = server.users.add("13900000001", "");
        user.wxUid = "wx-1";
        LoginNewActivity login = wechatLogin("wx-1");
        assertStarts(MainActivity.class, nextStarted(login));
        assertEquals(user.uid, prefs().readUserId());
        assertEquals(user.uuid, prefs().readUuId());
        // The push alias is written into the "jpush" preferences asynchronously, so the test polls
        // until it equals the uid.
        waitFor(() -> user.uid.equals(login.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null)));
    }

    @Test
    public void wechatLoginWithoutACardFillsInStoreNameAndIndustry() throws Exception {
        Users.User user = server.users.add("13900000002", "");
        user.wxUid = "wx-2";
        user.businesscardPerfectStatus = "1";
        LoginNewActivity login = wechatLogin("wx-2");
        Intent next = nextStarted(login);
        assertStarts(FillInformationActivity.class, next);
        FillInformationActivity fill = launch(next);

        click(fill, R.id.tv_create);
        // Submitting with no store name only shows a toast; the name must be chosen first.
        assertEquals("请填写店铺的名称", ShadowToast.getTextOfLatestToast());
        click(fill, R.id.fillinfor_companyName_ll);
        Intent name = nextStarted(fill);
        assertStarts(NickNameActivity.class, name);
        pick(fill, name, nick -> {
            // The nickname screen's right_text view saves the typed name and finishes, returning
            // it to the form.
            type(nick, R.id.et_nickname, "小王奶茶");
            nick.findViewById(R.id.right_text).performClick();
        });
        click(fill, R.id.dialog_industry_ll);
        Intent industry = nextStarted(fill);
        assertStarts(SelectYangyeActivity.class, industry);
        pick(fill, industry, picker -> {
            // Row 0 of the first list and row 2 of the second are expected to produce "餐饮美食-奶茶饮品":
            // the two chosen names joined with a hyphen.
            clickRow(picker, R.id.seclectHY_list1, 0);
            clickRow(picker, R.id.seclectHY_list2, 2);
        });
        assertEquals("餐饮美食-奶茶饮品", ((TextView) fill.findViewById(R.id.dialog_industry_et)).getText().toString());

        click(fill, R.id.tv_create);
        assertStarts(MainActivity.class, nextStarted(fill));
        assertEquals("0", user.businesscardPerfectStatus);
    }

    @Test
    public void wechatLoginWithoutPhoneRegistersByPhoneAndBindsWechat() throws Exception {
        // wx-3 is not known to the server, so the login asks for a phone number and passes the
        // WeChat uid along as the "pfUid" extra.
        LoginNewActivity login = wechatLogin("wx-3");
        Intent next = nextStarted(login);
        assertStarts(Login2BindPhoneActivity.class, next);
        assertEquals("wx-3", next.getStringExtra("pfUid"));
        Login2BindPhoneActivity phone = launch(next);
        type(phone, R.id.edittext_phone, PHONE);
        click(phone, R.id.btn_next);
        next = nextStarted(phone);
        assertStarts(BindePhoneforverifiActivity.class, next);
        BindePhoneforverifiActivity verify = launch(next);

        // Verifying the code creates the account for PHONE. The server then holds the WeChat uid
        // and nickname set in wechatLogin, and the new uid is stored locally.
        enterSmsCode(verify, PHONE);
        next = nextStarted(verify);
        assertStarts(FillInformationActivity.class, next);
        // fillType "1" is the value this path passes to the fill-in screen.
        assertEquals("1", next.getStringExtra("fillType"));
        Users.User user = server.users.byMobile(PHONE);
        assertEquals("wx-3", user.wxUid);
        assertEquals("微信用户", user.wxNickname);
        assertEquals(user.uid, prefs().readUserId());
    }

    @Test
    public void phoneLoginWithAnSmsCodeChecksTheCode() throws Exception {
        Users.User user = server.users.add(PHONE, "");
        LoginNewActivity login = loginScreen();
        click(login, R.id.phoneLogin_tv);
        Login2BindPhoneActivity phone = launch(nextStarted(login));
        type(phone, R.id.edittext_phone, PHONE);
        click(phone, R.id.btn_next);
        BindePhoneforverifiActivity verify = launch(nextStarted(phone));

        click(verify, R.id.tv_getcode);
        waitForToast("验证码已发送");
        type(verify, R.id.edittext_verifi, "0000");
        click(verify, R.id.btn_ok);
        waitForToast("验证码错误");
        assertEquals("", prefs().readUserId());

        enterSmsCode(verify, PHONE);
        assertStarts(MainActivity.class, nextStarted(verify));
        assertEquals(user.uid, prefs().readUserId());
    }

    @Test
    public void registerAnAccountThenLogInWithItsPassword() throws Exception {
        // LoginActivity is built directly instead of through the splash screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_register);
        RegisterActivity register = launch(nextStarted(login));
        type(register, R.id.register_phone, PHONE);
        click(register, R.id.tv_getcode);
        waitForToast("验证码已发送");
        // "0000" is taken as a wrong code here, so the error toast must appear before the real
        // code is tried.
        type(register, R.id.register_code, "0000");
        type(register, R.id.register_pwd, "secret");
        click(register, R.id.bt_register);
        waitForToast("验证码错误");

        type(register, R.id.register_code, server.users.lastCode(PHONE));
        click(register, R.id.bt_register);
        // A successful registration finishes the screen and stores the new account's uid.
        waitFor(register::isFinishing);
        Users.User user = server.users.byMobile(PHONE);
        assertEquals(user.uid, prefs().readUserId());

        // Clearing the stored id logs the app out before the password login is tried on a fresh
        // LoginActivity.
        prefs().saveUserId("");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, PHONE);
        type(login, R.id.login_password, "wrong");
        click(login, R.id.login_button);
        waitForToast("手机号或密码错误");
        type(login, R.id.login_password, "secret");
        click(login, R.id.login_button);
        // The password login opens NewMainActivity, not the MainActivity reached by the WeChat and
        // SMS paths.
        assertStarts(NewMainActivity.class, nextStarted(login));
        assertEquals(user.uuid, prefs().readUuId());
    }

    @Test
    public void resetThePasswordWithAnSmsCode() throws Exception {
        // The server keeps the password as Users.md5 of the plain text, which is why the final
        // check compares the hash of "new".
        Users.User user = server.users.add(PHONE, Users.md5("old"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_forgetpwd);
        Intent next = nextStarted(login);
        assertStarts(FindPwdActivity.class, next);
        FindPwdActivity find = launch(next);
        type(find, R.id.register_phone, PHONE);
        click(find, R.id.tv_getcode);
        waitForToast("验证码已发送");
        type(find, R.id.register_code, "0000");
        type(find, R.id.register_pwd, "new");
        click(find, R.id.bt_register);
        // Asserted right after the click with no wait, so this error message must be shown during
        // the click itself.
        assertEquals("验证码错误,请重新输入", ShadowToast.getTextOfLatestToast());

        type(find, R.id.register_code, server.users.lastCode(PHONE));
        click(find, R.id.bt_register);
        waitFor(find::isFinishing);
        assertEquals(Users.md5("new"), user.password);
    }

    @Test
    public void wechatAccountIsBoundToAnExistingAccountOrANewOne() throws Exception {
        Users.User user = server.users.add(PHONE, Users.md5("secret"));
        // Set directly rather than through wechatLogin; the @After method still clears it.
        System.setProperty("sharesdk.wechat.userId", "wx-4");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_wechat_login);
        Intent next = nextStarted(login);
        assertStarts(ThirdBind2Activity.class, next);
        ThirdBind2Activity bind = launch(next);

        // The register branch is only checked for its extras and is not launched. The same bind
        // screen is then used for its other choice.
        click(bind, R.id.tv_register);
        next = nextStarted(bind);
        assertStarts(RegisterActivity.class, next);
        assertEquals("wx-4", next.getStringExtra("pfUid"));
        assertEquals("wxUid", next.getStringExtra("key"));

        click(bind, R.id.tv_have);
        Login2Activity existing = launch(nextStarted(bind));
        type(existing, R.id.login_phone, PHONE);
        type(existing, R.id.login_password, "secret");
        click(existing, R.id.login_button);
        waitFor(existing::isFinishing);
        // Logging in to the existing account binds wx-4 to it on the server.
        assertEquals("wx-4", user.wxUid);
        assertEquals(user.uid, prefs().readUserId());
    }

    @Test
    public void wechatAccountOfTheWithdrawalReminderIsBoundAfterLogin() throws Exception {
        // signIn returns the logged-in server user. A known password is set so the login screen
        // opened from the reminder can use it.
        Users.User user = signIn();
        user.password = Users.md5("secret");
        System.setProperty("sharesdk.wechat.userId", "wx-6");
        TiXianReminderActivity reminder = launch(new Intent(BaseApplication.getInstance(), TiXianReminderActivity.class));
        click(reminder, R.id.image_tobindwx);
        Login2Activity login = launch(nextStarted(reminder));
        type(login, R.id.login_phone, user.mobile);
        type(login, R.id.login_password, "secret");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        assertEquals("wx-6", user.wxUid);
    }

    @Test
    public void salesAccountIsRegisteredWithCityIndustryAndPosition() throws Exception {
        // All four extras are supplied, with an empty avatar string.
        Intent intent = new Intent(BaseApplication.getInstance(), PerfectsalesdataActivity.class)
                .putExtra("tel", PHONE).putExtra("pfUid", "wx-5").putExtra("pfNickName", "小李").putExtra("pfAvatar", "");
        PerfectsalesdataActivity sales = launch(intent);
        click(sales, R.id.linear_sale_position);
        // Choosing a position is refused until an industry has been chosen.
        assertEquals("请先选择行业类别", ShadowToast.getTextOfLatestToast());

        click(sales, R.id.linear_sale_city);
        Intent next = nextStarted(sales);
        assertStarts(SelectorCityActivity.class, next);
        // The first city entry is expected to be the province "广东省".
        pick(sales, next, city -> clickItem((AdapterView<?>) city.findViewById(R.id.listview_mycity), 0));
        assertEquals("广东省", ((TextView) sales.findViewById(R.id.tv_city_name)).getText().toString());
        click(sales, R.id.linear_sale_work);
        next = nextStarted(sales);
        assertStarts(SelectYangyeActivity.class, next);
        pick(sales, next, picker -> {
            // Industry row 1 of the first list and row 0 of the second; only the presence of the
            // stored industry is checked below.
            clickRow(picker, R.id.seclectHY_list1, 1);
            clickRow(picker, R.id.seclectHY_list2, 0);
        });
        click(sales, R.id.linear_sale_position);
        next = nextStarted(sales);
        assertStarts(SelectPositionActivity.class, next);
        // Grid item 1 is expected to be the position "销售顾问".
        pick(sales, next, position -> clickItem((AdapterView<?>) position.findViewById(R.id.gridview_position), 1));
        assertEquals("销售顾问", ((TextView) sales.findViewById(R.id.tv_position)).getText().toString());

        click(sales, R.id.btn_jumptomain);
        assertStarts(MainActivity.class, nextStarted(sales));
        Users.User user = server.users.byMobile(PHONE);
        assertEquals("wx-5", user.wxUid);
        assertEquals("小李", user.nickname);
        // region1 must hold the id that the server's linkage table gives for that province.
        assertEquals(server.linkage.id("1", "0", "广东省"), user.profile.getString("region1"));
        assertTrue(!user.profile.getString("industry2").isEmpty() && !user.profile.getString("postsid").isEmpty());
    }

    @Test
    public void finalProfileStepKeepsStoreBusinessAndTradeArea() throws Exception {
        Users.User user = signIn();
        // An empty submit shows a toast and starts no screen, as the null next-started activity
        // confirms.
        CompleteInfoFinalActivity info = launch(new Intent(BaseApplication.getInstance(), CompleteInfoFinalActivity.class));
        click(info, R.id.bt_complete);
        assertEquals("请输入店面全称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        type(info, R.id.et_company_name, "小王奶茶");
        type(info, R.id.et_address, "南山区");
        type(info, R.id.et_shagnquan, "海岸城");
        type(info, R.id.et_yewu, "奶茶");
        click(info, R.id.bt_complete);
        assertStarts(MainActivity.class, nextStarted(info));
        assertEquals("小王奶茶", user.profile.getString("companyName"));
        assertEquals("海岸城", user.profile.getString("tradeareaName"));
    }

    @Test
    public void mainBusinessTagsAreShownUnderTheCategoryTabs() throws Exception {
        Users.User user = signIn();
        // The tag group with two tags is added on the server before the screen opens, so the
        // screen loads it with its first request.
        post("crm.addTagGroup", "uuid", user.uuid, "groupName", "主营", "color", "16c294", "tags[0]", "奶茶", "tags[1]", "甜品");
        LoginMainSelectActivity select = launch(new Intent(BaseApplication.getInstance(), LoginMainSelectActivity.class));
        ViewPager pager = select.findViewById(R.id.login_viewPager);
        // Both the pager adapter and the first fragment appear only after loading, so each is
        // waited for before the fragment is taken.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        waitFor(() -> !select.getSupportFragmentManager().getFragments().isEmpty());
        LoginFragment tags = (LoginFragment) select.getSupportFragmentManager().getFragments().get(0);
        ListView groups = tags.getView().findViewById(R.id.no_scroll_listView);
        waitFor(() -> groups.getAdapter().getCount() == 1);
        // Selects tag 1 of group 0; the group's bean is expected to mark that tag with isSelect
        // "1".
        tags.click(0, 1);
        assertEquals("1", ((com.zalbero.android.customView.SingleTagView.CommonTagBean) groups.getAdapter().getItem(0)).getList().get(1).getIsSelect());
    }

    @Test
    public void userAgreementOpensFromTheLoginScreen() throws Exception {
        LoginNewActivity login = loginScreen();
        click(login, R.id.useragreement_tv);
        Intent next = nextStarted(login);
        assertStarts(CommonWebActivity.class, next);
        CommonWebActivity web = launch(next);
        WebView page = web.findViewById(R.id.web_view);
        // Only the end of the loaded URL is checked, so the server base address may vary.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("m=h5&mid=21&f=contents&id=1"));
    }

    /** Posts a form to the server as another screen of the app would. */
    private static void post(String m, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            // The "&" separator is left out only before the first pair, and names and values are
            // both encoded as UTF-8.
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // The server base comes from the "app.server" system property. The method name is appended
        // to the query without encoding.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "/api.php?m=" + m).openConnection();
        // Writing to the output stream of a connection with output enabled makes HttpURLConnection
        // send a POST.
        c.setDoOutput(true);
        // Closing the stream finishes the body before the response code is requested.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply; only the status is checked
        // and the body is never read.
        assertEquals(200, c.getResponseCode());
    }
}
