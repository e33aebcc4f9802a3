/*
 * Drives the wallet, recharge, withdrawal, VIP, red-packet and FAQ screens under Robolectric, then
 * checks both what the screens show and what the server now holds (balance, VIP fields, paid
 * orders). Server state is set up directly over HTTP through api, recharged and setWithdrawPwd,
 * and the UI path is followed by clicking views and launching each Intent that nextStarted
 * returns. WeChat payment is controlled through WXAPIFactory.payWith: weChatPays makes each pay
 * request notify the server. The @After methods clear that handler, WXPayEntryActivity.orderId and
 * the WeChat user id property, so no test starts with another's payment state.
 */
package com.zalbero.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalbero.android.activity.AddBankCardActivity;
import com.zalbero.android.activity.AddSuccessActivity;
import com.zalbero.android.activity.CommonWebActivity;
import com.zalbero.android.activity.HongBaoActivity;
import com.zalbero.android.activity.Login2Activity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.MyWalletActivity;
import com.zalbero.android.activity.OpentheMemberActivity;
import com.zalbero.android.activity.RechargeActivity;
import com.zalbero.android.activity.SelectBankCardActivity;
import com.zalbero.android.activity.SetTiXianPasswordActivity;
import com.zalbero.android.activity.ShouZhiDetailActivity;
import com.zalbero.android.activity.TiXianActivity;
import com.zalbero.android.activity.TiXianReminderActivity;
import com.zalbero.android.activity.VipCenterActivity;
import com.zalbero.android.activity.WebViewForPreferinfoActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.lamiyun.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.Users;

import static com.zalbero.android.PersonalTest.clickText;
import static com.zalbero.android.PersonalTest.type;
import static com.zalbero.android.PersonalTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests for wallet, withdrawal, VIP, payments through the WeChat stand-in and red packets. */
public class WalletTest extends AppTestBase {
    /** Lets the requests that show the progress dialog end while their screens are there. */
    @After
    public void requestsDone() {
        // CustomProgress.dialogIshowing is called on the class, so this waits on whichever
        // screen's request showed the dialog.
        waitFor(() -> !CustomProgress.dialogIshowing());
    }

    /**
     * Resets static state after every test. With payWith(null) no pay handler is set, which is the
     * state rechargeStaysUnpaidWithoutWeChatPaying and vipStaysClosedUnlessPaid need. A leftover
     * orderId would satisfy the waitFor in redPacketLimitsAndUnpaidOrder before its own order
     * exists.
     */
    @After
    public void unpaid() {
        WXAPIFactory.payWith(null);
        WXPayEntryActivity.orderId = null;
        System.clearProperty("sharesdk.wechat.userId");
    }

    /** From now on WeChat pays, and tells the stand-in server so as WeChat Pay does. */
    private void weChatPays() {
        // Passes the request's prepayId to wxpayNotify, the same call recharged makes directly, so
        // the server counts that order as paid.
        WXAPIFactory.payWith(req -> server.wallet.wxpayNotify(req.prepayId));
    }

    /** Calls the stand-in server as the app does and returns its reply. */
    static JSONObject api(String m, String form) throws Exception {
        // setDoOutput(true) turns the request into a POST. The form body is written as given with
        // no encoding, so callers pass only plain digits and ids.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "/api.php?m=" + m).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status makes getInputStream throw, which fails the calling test; callers
        // read errno and rst from the parsed reply.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** A balance recharge that WeChat Pay has paid. */
    private void recharged(server.Users.User user, String money) throws Exception {
        // balanceRecharge creates the order and returns its rst.sysSn, balanceRechargePrepay gives
        // that order a prepayid, and wxpayNotify pays it. For example, recharged(user, "100")
        // leaves a balance of 100 that the wallet then shows as "¥ 100.00".
        String sysSn = api("account.balanceRecharge", "uuid=" + user.uuid + "&money=" + money).getJSONObject("rst").getString("sysSn");
        JSONObject prepay = api("account.balanceRechargePrepay", "uuid=" + user.uuid + "&syssn=" + sysSn + "&money=" + money);
        assertTrue(server.wallet.wxpayNotify(prepay.getJSONObject("rst").getString("prepayid")));
    }

    /** Types the six digits on the withdrawal password pad that the withdraw screen shows. */
    private static View typePassword(String digits) {
        // The latest dialog must also be showing, because a dialog dismissed in an earlier step
        // stays the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View pad = ShadowDialog.getLatestDialog().findViewById(R.id.pwd_view_getmoney);
        // An empty digits string only waits for the pad and returns it;
        // withdrawalPasswordIsSetFromForgotPassword uses this to reach the forgot-password link.
        for (char digit : digits.toCharArray()) {
            clickText(pad, String.valueOf(digit));
        }
        return pad;
    }

    /**
     * The wallet, opened from the Me tab of main, once the balance has come. The layout shows "¥ 0.00" before it, and
     * a withdrawal tapped before it fails.
     */
    private static MyWalletActivity wallet(MainActivity main, String balance) throws Exception {
        // repliesDelivered lets the balance reply land before the text is read; balance is passed
        // without the sign, e.g. "50.00" is expected as "¥ 50.00".
        MyWalletActivity wallet = PersonalTest.open(main, R.id.ll_my_wallet, MyWalletActivity.class);
        repliesDelivered();
        assertEquals("¥ " + balance, text(wallet, R.id.tv_total_money));
        return wallet;
    }

    @Test
    public void rechargePaidThroughWeChatShowsInBalanceAndHistory() throws Exception {
        server.Users.User user = signIn();
        // Must come before the pay screen is launched, or the payment is not made and no success
        // toast appears.
        weChatPays();
        MainActivity main = PersonalTest.meTab();
        MyWalletActivity wallet = wallet(main, "0.00");

        RechargeActivity recharge = PersonalTest.open(wallet, R.id.ll_recharge, RechargeActivity.class);
        type(recharge, R.id.et_recharge_money, "50");
        recharge.findViewById(R.id.bt_recharge).performClick();
        // The recharge tap finishes RechargeActivity and starts WXPayEntryActivity; only launching
        // that intent runs the payment.
        Intent answer = nextStarted(recharge);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(recharge.isFinishing());
        launch(answer);
        waitForToast("支付成功");
        // setScale(2) makes "50" and "50.0000" both read "50.00"; a balance with more than two
        // nonzero decimals would throw ArithmeticException here.
        assertEquals("50.00", server.wallet.balance(user.uid).setScale(2).toPlainString());

        // Opened again from main so the wallet fetches the new balance.
        MyWalletActivity again = wallet(main, "50.00");
        ShouZhiDetailActivity history = PersonalTest.open(again, R.id.ll_detail, ShouZhiDetailActivity.class);
        waitFor(() -> history.findViewById(R.id.nsl_shouzhi) != null);
        ListView list = history.findViewById(R.id.nsl_shouzhi);
        // Exactly one row: the recharge just paid.
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("余额充值", ((TextView) row.findViewById(R.id.tv_shouzhi_name)).getText().toString());
        assertEquals("+ 50.00", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());

        // The withdrawal filter has nothing; the recharge filter has the recharge again.
        View scroll = history.findViewById(R.id.prs_shouzhi);
        // The title opens the filter popup; positions used here are 2 for withdrawals and 1 for
        // recharges.
        history.findViewById(R.id.the_title).performClick();
        ListView filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popwindow_listview);
        filters.performItemClick(null, 2, 2);
        // With no rows the scroll view is taken off its parent, so a null parent marks the empty
        // withdrawal result.
        waitFor(() -> scroll.getParent() == null);
        history.findViewById(R.id.the_title).performClick();
        // Looked up again from the latest popup, so the click goes to the popup now showing.
        filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popwindow_listview);
        filters.performItemClick(null, 1, 1);
        // The count alone was already 1 before filtering, so the scroll view coming back is what
        // shows the recharge filter's reply has arrived.
        waitFor(() -> list.getAdapter().getCount() == 1 && scroll.getParent() != null);
    }

    @Test
    public void rechargeStaysUnpaidWithoutWeChatPaying() throws Exception {
        server.Users.User user = signIn();
        RechargeActivity recharge = launch(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        // An empty amount is rejected on the screen, so the toast is there at once; the next one
        // needs a server round trip, hence waitForToast.
        recharge.findViewById(R.id.bt_recharge).performClick();
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.et_recharge_money, "50");
        recharge.findViewById(R.id.bt_recharge).performClick();
        waitForToast("未能打开微信支付");
        // signum() is 0 for a zero balance at any scale.
        assertEquals(0, server.wallet.balance(user.uid).signum());
    }

    @Test
    public void withdrawToWeChatWithTheWithdrawalPassword() throws Exception {
        server.Users.User user = signIn();
        // With a WeChat id bound, the withdraw tap goes straight to TiXianActivity; without it, as
        // in the next test, TiXianReminderActivity opens.
        user.wxUid = "wx-1";
        // setWithdrawPwd below is sent the login password "abc123", so the user's stored password
        // is set to its md5.
        user.password = Users.md5("abc123");
        recharged(user, "100");
        assertEquals("0", api("user.setWithdrawPwd", "uuid=" + user.uuid + "&password=abc123&withdrawPwd=123456").getString("errno"));

        MyWalletActivity wallet = wallet(PersonalTest.meTab(), "100.00");
        wallet.findViewById(R.id.ll_withdraw).performClick();
        Intent next = nextStarted(wallet);
        assertEquals(TiXianActivity.class.getName(), next.getComponent().getClassName());
        // WeChat withdrawals carry "wx" plus the uid as wayid; bank cards carry a "card" prefix.
        assertEquals("wx" + user.uid, next.getStringExtra("wayid"));
        TiXianActivity withdraw = launch(next);
        // The limit is shown with one decimal, 100 as "100.0".
        assertEquals("本次最多转出100.0元", text(withdraw, R.id.tv_total_number));
        type(withdraw, R.id.et_money, "30");
        withdraw.findViewById(R.id.bt_tixian).performClick();
        typePassword("123456");
        waitFor(withdraw::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // 100 recharged minus 30 withdrawn leaves 70.00.
        assertEquals("70.00", server.wallet.balance(user.uid).setScale(2).toPlainString());
    }

    @Test
    public void withdrawalAsksToBindWeChatFirstAndChecksTheAmount() throws Exception {
        server.Users.User user = signIn();
        user.password = Users.md5("abc123");
        // 0.5 is below the 1 yuan minimum checked later.
        recharged(user, "0.5");
        MyWalletActivity wallet = wallet(PersonalTest.meTab(), "0.50");
        wallet.findViewById(R.id.ll_withdraw).performClick();
        TiXianReminderActivity reminder = launch(nextStarted(wallet));
        // The WeChat user id the binding login reads; unpaid clears it.
        System.setProperty("sharesdk.wechat.userId", "wx-9");
        reminder.findViewById(R.id.image_tobindwx).performClick();
        Login2Activity bind = launch(nextStarted(reminder));
        type(bind, R.id.login_phone, user.mobile);
        type(bind, R.id.login_password, "abc123");
        bind.findViewById(R.id.login_button).performClick();
        waitFor(bind::isFinishing);
        // Signing in on the bind screen stored the WeChat id on the server user.
        assertEquals("wx-9", user.wxUid);

        wallet.findViewById(R.id.ll_withdraw).performClick();
        // Now bound, the tap hits the minimum check instead: 0.50 is under 1, so no screen opens.
        waitForToast("最少提现金额为1元");

        // Launched directly with a limit of 20 so the amount check can be tested; 25 exceeds it
        // and is rejected without a request.
        Intent withdrawal = new Intent(RuntimeEnvironment.getApplication(), TiXianActivity.class)
                .putExtra("totalMoney", "20").putExtra("wayid", "wx" + user.uid);
        TiXianActivity withdraw = launch(withdrawal);
        type(withdraw, R.id.et_money, "25");
        withdraw.findViewById(R.id.bt_tixian).performClick();
        assertEquals("提现金额不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalPasswordIsSetFromForgotPassword() throws Exception {
        server.Users.User user = signIn();
        user.wxUid = "wx-1";
        user.password = Users.md5("abc123");
        // Recharging 10 and withdrawing 10 should leave exactly 0.
        recharged(user, "10");
        TiXianActivity withdraw = launch(new Intent(RuntimeEnvironment.getApplication(), TiXianActivity.class)
                .putExtra("totalMoney", "10.00").putExtra("wayid", "wx" + user.uid));
        type(withdraw, R.id.et_money, "10");
        withdraw.findViewById(R.id.bt_tixian).performClick();
        View pad = typePassword("");
        clickText(pad, "忘记密码？");
        Intent next = nextStarted(withdraw);
        assertEquals(SetTiXianPasswordActivity.class.getName(), next.getComponent().getClassName());

        SetTiXianPasswordActivity set = launch(next);
        type(set, R.id.login_password, "abc123");
        type(set, R.id.et_first_pwd, "654321");
        // A confirmation differing from the first entry is rejected on the screen before any
        // request.
        type(set, R.id.et_re_pwd, "654320");
        set.findViewById(R.id.bt_confirm).performClick();
        assertEquals("两次提现密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_re_pwd, "654321");
        set.findViewById(R.id.bt_confirm).performClick();
        waitForToast("提现密码设置成功");
        assertTrue(set.isFinishing());

        // Back on the same withdraw screen, amount still 10; the new password is now accepted.
        withdraw.findViewById(R.id.bt_tixian).performClick();
        typePassword("654321");
        waitFor(withdraw::isFinishing);
        assertEquals(0, server.wallet.balance(user.uid).signum());
    }

    @Test
    public void bankCardIsAddedThenWithdrawalOpens() throws Exception {
        signIn();
        SelectBankCardActivity cards = launch(new Intent(RuntimeEnvironment.getApplication(), SelectBankCardActivity.class)
                .putExtra("totalMoney", "100.00"));
        // The right title button opens the add-card screen.
        cards.findViewById(R.id.right_layout).performClick();
        AddBankCardActivity add = launch(nextStarted(cards));
        // An empty form is refused before anything is sent.
        add.findViewById(R.id.bt_add_card).performClick();
        assertEquals("请填写完整的银行卡信息", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_account_name, "王小明");
        type(add, R.id.et_card_number, "6222000011112222");
        type(add, R.id.et_depositbank, "工商银行");
        add.findViewById(R.id.bt_add_card).performClick();
        Intent next = nextStarted(add);
        assertEquals(AddSuccessActivity.class.getName(), next.getComponent().getClassName());

        AddSuccessActivity success = launch(next);
        success.findViewById(R.id.bt_go_tixian).performClick();
        Intent withdraw = nextStarted(success);
        assertEquals(TiXianActivity.class.getName(), withdraw.getComponent().getClassName());
        assertTrue(withdraw.getStringExtra("wayid").startsWith("card"));
        // The totalMoney extra "100.00" is carried through the add-card flow and shown as "100.0".
        assertEquals("本次最多转出100.0元", text(launch(withdraw), R.id.tv_total_number));
    }

    @Test
    public void vipIsBoughtThroughWeChat() throws Exception {
        server.Users.User user = signIn();
        weChatPays();
        // For a user who is not a VIP, the level icon opens the purchase screen; in
        // vipCenterShowsLevelExpiryAndPrivileges it opens the VIP center.
        OpentheMemberActivity buy = PersonalTest.open(PersonalTest.meTab(), R.id.img_level, OpentheMemberActivity.class);
        waitFor(() -> buy.findViewById(R.id.noScroll_listView) != null);
        ListView plans = buy.findViewById(R.id.noScroll_listView);
        GridView privileges = buy.findViewById(R.id.noScroll_gridView);
        // Three plans and four privileges come from the server, so the lists fill only after its
        // reply.
        waitFor(() -> plans.getAdapter().getCount() == 3 && privileges.getAdapter().getCount() == 4);
        plans.performItemClick(null, 0, 0);
        buy.findViewById(R.id.ll_open_vip).performClick();
        Intent answer = nextStarted(buy);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        launch(answer);
        waitForToast("支付成功");
        // Paying the first plan sets viptype to "1" and gives an expiry date.
        assertEquals("1", user.viptype);
        assertFalse(user.vipdate.isEmpty());
    }

    @Test
    public void vipStaysClosedUnlessPaid() throws Exception {
        server.Users.User user = signIn();
        OpentheMemberActivity buy = launch(new Intent(RuntimeEnvironment.getApplication(), OpentheMemberActivity.class));
        waitFor(() -> buy.findViewById(R.id.noScroll_listView) != null);
        ListView plans = buy.findViewById(R.id.noScroll_listView);
        waitFor(() -> plans.getAdapter().getCount() == 3);
        // No pay handler is set, so choosing a plan and tapping open only ends with the screen
        // finishing, unpaid.
        plans.performItemClick(null, 1, 1);
        buy.findViewById(R.id.ll_open_vip).performClick();
        waitFor(buy::isFinishing);
        assertEquals("0", user.viptype);
        // The server answers errno "2", not "0", for a user without a VIP date.
        assertEquals("2", api("user.getVipdate", "uuid=" + user.uuid).getString("errno"));
    }

    @Test
    public void vipCenterShowsLevelExpiryAndPrivileges() throws Exception {
        server.Users.User user = signIn();
        user.viptype = "2";
        user.vipdate = "2099-12-31";
        // As the login of the app's start stores it.
        BaseApplication.getInstance().getBaseSharePreference().saveisOpenVip("2");
        MainActivity main = PersonalTest.meTab();
        VipCenterActivity center = PersonalTest.open(main, R.id.img_level, VipCenterActivity.class);
        // The expiry date comes from the server reply.
        waitFor(() -> "2099-12-31".equals(text(center, R.id.the_useful_date)));
        GridView privileges = center.findViewById(R.id.the_noGridView);
        waitFor(() -> privileges.getAdapter().getCount() == 4);
        privileges.performItemClick(null, 0, 0);
        Intent page = nextStarted(center);
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The first privilege opens its article page, picked by the id at the end of the URL.
        assertTrue(page.getStringExtra("url").endsWith("mid=21&f=contents&id=31"));
    }

    @Test
    public void redPacketIsPaidThroughWeChatAndShared() throws Exception {
        signIn();
        weChatPays();
        // itemid is passed through to the red-packet order.
        HongBaoActivity packet = launch(new Intent(RuntimeEnvironment.getApplication(), HongBaoActivity.class).putExtra("itemid", "7"));
        type(packet, R.id.et_count, "2");
        type(packet, R.id.et_money, "10");
        type(packet, R.id.et_message, "新年快乐");
        packet.findViewById(R.id.bt_commit).performClick();
        Intent answer = nextStarted(packet);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // orderId is set when the order is created, before the pay screen runs; it is kept here
        // because unpaid clears it after the test.
        String oid = WXPayEntryActivity.orderId;
        // The message is also handed on as the share description.
        assertEquals("新年快乐", WXPayEntryActivity.shareDesc);
        launch(answer);
        waitForToast("支付成功");
        assertTrue(server.wallet.paid(oid));

        packet.findViewById(R.id.iv_detail).performClick();
        WebViewForPreferinfoActivity info = launch(nextStarted(packet));
        WebView page = info.findViewById(R.id.webview_info_detail);
        // The detail icon opens a web page at this fixed path of the server.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/statics/MX_mobile1/"));
    }

    @Test
    public void redPacketLimitsAndUnpaidOrder() throws Exception {
        signIn();
        HongBaoActivity packet = launch(new Intent(RuntimeEnvironment.getApplication(), HongBaoActivity.class));
        // 101 packets is over the count limit; 2 is accepted below.
        type(packet, R.id.et_count, "101");
        type(packet, R.id.et_money, "10");
        packet.findViewById(R.id.bt_commit).performClick();
        assertEquals("请填写正确的红包数量", ShadowToast.getTextOfLatestToast());
        type(packet, R.id.et_count, "2");
        // 500 split in 2 is 250 per packet, over 200; 10 split in 2 is 5 and passes.
        type(packet, R.id.et_money, "500");
        packet.findViewById(R.id.bt_commit).performClick();
        assertEquals("单个红包金额不能超过200", ShadowToast.getTextOfLatestToast());
        type(packet, R.id.et_money, "10");
        packet.findViewById(R.id.bt_commit).performClick();
        // The order is created even though no payment follows.
        waitFor(() -> WXPayEntryActivity.orderId != null);
        assertFalse(server.wallet.paid(WXPayEntryActivity.orderId));
        // With no pay handler, no pay screen is started and the order stays unpaid.
        assertEquals(null, shadowOf(packet).getNextStartedActivity());
    }

    @Test
    public void walletFaqPageOpens() throws Exception {
        signIn();
        MyWalletActivity wallet = wallet(PersonalTest.meTab(), "0.00");
        wallet.findViewById(R.id.ll_question).performClick();
        Intent page = nextStarted(wallet);
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The FAQ is a web page picked by the id at the end of the URL.
        assertTrue(page.getStringExtra("url").endsWith("m=h5&mid=21&f=contents&id=5"));
    }
}
