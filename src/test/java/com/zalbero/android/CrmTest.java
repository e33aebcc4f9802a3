/*
 * Robolectric tests that drive the customer and tag screens as a user would, while seeding and
 * checking data through form posts to the server named by the app.server system property. Each
 * test follows the same path. It seeds data with the api helpers, opens a screen through
 * fromAppsTab, launch or open, then acts with the click, type and row helpers. Robolectric does
 * not deliver activity results on its own, so giveResult hands each finished screen's result back
 * to its caller. The test then checks shown text, toasts or the server's data. Permissions are
 * granted before every test, and screens kept in the static opened list are closed after it.
 */
package com.zalbero.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalbero.android.activity.ActivityManagerActivity;
import com.zalbero.android.activity.CrmAddActivity;
import com.zalbero.android.activity.CrmCustomManagerActivity;
import com.zalbero.android.activity.CrmDetailActivity;
import com.zalbero.android.activity.CrmSearchActivity;
import com.zalbero.android.activity.CrmSelectTagActivity;
import com.zalbero.android.activity.CrmTagAddActivity;
import com.zalbero.android.activity.CrmTagManagerActivity;
import com.zalbero.android.activity.InputDealInfoActivity;
import com.zalbero.android.activity.KeHuDetailActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.ShenHeDesActivity;
import com.zalbero.android.activity.ShenHeStatusActivity;
import com.zalbero.android.activity.SplashActivity;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.lamiyun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests for customers and their tags. */
public class CrmTest extends AppTestBase {
    /**
     * Controllers kept by open so that closeOpened can close them after each test; it is static
     * because the static helpers fill it, and it is cleared so no screen leaks into the next test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void allowPermissions() throws Exception {
        // Runs before every test so that no screen started from the splash or main screen stops on
        // a permission request.
        allowAppPermissions();
    }

    /** The user has allowed the app's permissions, so the main screen asks for none. */
    static void allowAppPermissions() throws Exception {
        // Grants every permission the app's manifest requests, read through GET_PERMISSIONS, to
        // the shadow application.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void closeOpened() {
        // Closing runs each still-open screen through the rest of its lifecycle so that its work
        // cannot reach the next test.
        for (ActivityController<?> screen : opened) {
            screen.close();
        }
        opened.clear();
    }

    /** Posts a call to the stand-in server as another client would, and answers its reply. */
    static JSONObject api(String m, String... fields) throws Exception {
        // Fields come in name/value pairs and an odd count fails at fields[i + 1]; for example
        // ("tags[0]", "VIP", "a", "1 2") is sent as tags%5B0%5D=VIP&a=1+2, with brackets and
        // spaces URL-encoded.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(fields[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // The method name goes in the query string and the fields go in the POST body.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "/api.php?m=" + m).openConnection();
        // Setting doOutput makes the connection a POST, and opening the output stream sends the
        // body before the reply is read.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // getInputStream throws for an HTTP error status, so a refused call fails the test here
        // rather than returning JSON.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        // The reply is decoded as UTF-8 so that the Chinese names compare equal to the test's
        // strings.
        return com.alibaba.fastjson.JSON.parseObject(bytes.toString("UTF-8"));
    }

    /** Opens the screen of a started intent, keeping its controller to pause and resume it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // The activity class is taken from the intent's component, so the intent must be explicit;
        // setup() takes the screen through create, start and resume.
        ActivityController<T> screen = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        // Unlike launch, this keeps the controller, so a test can pause and resume the screen
        // around a result, and closeOpened can close it.
        opened.add(screen);
        return screen;
    }

    /** The next screen started, passing over the system's permission requests. */
    static Intent nextScreen(Activity activity) {
        // Started intents without a component, such as permission requests, are skipped until an
        // explicit one appears.
        Intent next = nextStarted(activity);
        while (next.getComponent() == null) {
            next = nextStarted(activity);
        }
        return next;
    }

    /** The main screen of a signed-in user, from the app's start. */
    static MainActivity mainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen's first explicit intent leads to the main screen, which relies on the
        // user signed in earlier in the test.
        return launch(nextScreen(splash));
    }

    /** Clicks an entry of the "应用" tab and answers what it starts. */
    static Intent fromAppsTab(int entry) throws Exception {
        MainActivity main = mainScreen();
        // Selects the tab first; its entries exist only once the tab's content is built, hence the
        // wait before the entry is clicked.
        main.findViewById(R.id.fragment2).performClick();
        waitFor(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        return nextScreen(main);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The shown view whose text is exactly text, or null. */
    static View withText(View root, String text) {
        // isShown is false if the view or any ancestor is not visible, so text inside hidden
        // layouts never matches.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Searches depth first and returns the first match in child order, so with duplicate text
        // the earliest one in the tree wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the shown view with that text and clicks it. */
    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        // The view is looked up again after the wait because the condition only reports that a
        // match exists.
        waitFor(() -> withText(root, text) != null);
        withText(root, text).performClick();
    }

    /** Clicks the view with that text in the dialog shown last (a picker's "确定"). */
    static void clickInDialog(String text) {
        // Only the latest dialog is searched, and it must be showing, so an earlier dismissed
        // dialog is never clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks a row of a list whose rows handle their own clicks. */
    static void clickRow(Activity activity, int listId, int position) {
        // getChildAt counts only the row views that exist, so position is counted from the first
        // row on screen.
        ListView list = activity.findViewById(listId);
        waitFor(() -> list.getChildCount() > position);
        // performClick goes to the row itself rather than through the list's item-click listener,
        // since these rows handle their own clicks.
        list.getChildAt(position).performClick();
    }

    static void clickTitleRight(Activity activity) {
        activity.findViewById(R.id.right_text).performClick();
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    static void giveResult(Activity caller, Intent started, Activity finished) {
        // The result is set before finish, so once the screen is finishing its result code and
        // intent are final.
        waitFor(finished::isFinishing);
        // receiveResult calls the caller's onActivityResult with the request code it used for the
        // started intent.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static void confirmDialog() {
        // The cast means the latest dialog must be an AlertDialog, and BUTTON_POSITIVE is its
        // confirm button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Scrolls the pull-to-refresh view to its end, drags it up past its footer and lets go. */
    static void pullUp(PullToRefreshScrollView view) {
        ScrollView scroll = view.getRefreshableView();
        // Scrolling by the content's height puts the scroll view at its end, so the following drag
        // pulls the footer rather than scrolling.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        // The drag runs from the bottom pixel to the top in 20-pixel steps; for a height of 800 it
        // goes down at 799, moves through 799, 779 and so on to 19, then lifts at 0.
        int bottom = view.getHeight() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, bottom, 0));
        for (int y = bottom; y >= 0; y -= 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    /** A tag group "客户级别" with the tags VIP and 普通, as the user made it; answers its JSON. */
    static JSONObject tagGroup(server.Users.User user) throws Exception {
        // VIP comes back as tag index 0 and 普通 as index 1; callers pick tags by these indexes
        // through customer.
        return api("crm.addTagGroup", "uuid", user.uuid, "groupName", "客户级别", "color", "4ea9ea",
                "tags[0]", "VIP", "tags[1]", "普通").getJSONObject("rst");
    }

    static void customer(server.Users.User user, JSONObject group, int tag, String name, String mobile) throws Exception {
        // The tag index selects a tagid from the group JSON that tagGroup returned; job, address
        // and remark are sent empty and from as "0".
        api("crm.addCustom", "uuid", user.uuid, "fullName", name, "mobile", mobile, "companyName", "一号店",
                "job", "", "address", "", "remark", "", "from", "0", "tags[0][gid]", group.getString("gid"),
                "tags[0][tagid]", group.getJSONArray("tags").getJSONObject(tag).getString("tagid"));
    }

    /** An event "开业酬宾" that the user published, with a sign-up form of name and phone; answers its id. */
    static String event(server.Users.User user) throws Exception {
        // Both sign-up fields are marked required; their names are the keys used later when
        // answers are enrolled.
        api("activity.publish", "uuid", user.uuid, "title", "开业酬宾", "situs", "1", "isDate", "0",
                "enrollfield[0][fieldName]", "姓名", "enrollfield[0][ismust]", "1",
                "enrollfield[1][fieldName]", "手机号", "enrollfield[1][ismust]", "1");
        // Takes the first event of crm.getActivity, which is the one just published when the user
        // has no other event.
        return api("crm.getActivity", "uuid", user.uuid).getJSONArray("rst").getJSONObject(0).getString("activityid");
    }

    /** Types into the name field of a row of the tag group form. */
    static void typeInRow(Activity activity, int row, String text) {
        ListView rows = activity.findViewById(R.id.crm_addtag_listview);
        // Waits until the row view exists, since the form adds rows to the list after a click.
        waitFor(() -> rows.getChildCount() > row);
        ((EditText) rows.getChildAt(row).findViewById(R.id.tag_name_editText)).setText(text);
    }

    /** The user's one tag group on the server. */
    static JSONObject onlyGroup(server.Users.User user) throws Exception {
        // The rst object is keyed per group, so exactly one key means exactly one group, and its
        // value is returned.
        JSONObject all = api("crm.getTagsData", "uuid", user.uuid).getJSONObject("rst");
        assertEquals(1, all.size());
        return all.getJSONObject(all.keySet().iterator().next());
    }

    static String names(JSONArray tags) {
        // Collects the tag names in order; for example, two tags give ["到店","朋友介绍"], which a test
        // compares as one string.
        JSONArray names = new JSONArray();
        for (int i = 0; i < tags.size(); i++) {
            names.add(tags.getJSONObject(i).getString("tagName"));
        }
        return names.toJSONString();
    }

    static JSONArray customers(server.Users.User user) throws Exception {
        // Only the first page is fetched, so index 0 is the first customer in the server's order.
        return api("crm.getCustom", "uuid", user.uuid, "page", "1").getJSONArray("rst");
    }

    static int rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        // Counts the adapter's rows rather than the row views, and answers 0 while the list has no
        // adapter yet.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void customersAreListedPageByPageWithTheirCount() throws Exception {
        server.Users.User user = signIn();
        JSONObject group = tagGroup(user);
        // Twelve customers with phone numbers 13800001000 to 13800001011, all tagged VIP.
        for (int i = 0; i < 12; i++) {
            customer(user, group, 0, "客户" + i, "1380000" + (1000 + i));
        }
        CrmCustomManagerActivity list = launch(fromAppsTab(R.id.customer_manager));
        // The first load shows 共10人, not 12, so the message counts the rows loaded so far.
        waitFor(() -> text(list, R.id.the_list_message).equals("共10人"));
        clickRow(list, R.id.fragment2_listView, 0);
        CrmDetailActivity detail = launch(nextScreen(list));
        // The first row holds the customer added last (i = 11, phone 1380000 + 1011), so the list
        // shows the newest first.
        assertEquals("13800001011", text(detail, R.id.crm_phone));
        assertEquals("一号店", text(detail, R.id.crm_company));

        // Pulling up past the footer loads the next page, which brings the count to all 12.
        pullUp(list.findViewById(R.id.fragment2_scrollView));
        waitFor(() -> text(list, R.id.the_list_message).equals("共12人"));
    }

    @Test
    public void customersAreFilteredByTagAndFoundByKeyword() throws Exception {
        server.Users.User user = signIn();
        JSONObject group = tagGroup(user);
        customer(user, group, 0, "张三", "13800001111");
        customer(user, group, 1, "李四", "13800002222");
        customer(user, group, 1, "张伟", "13800003333");
        // open rather than launch, because the list has to be paused and resumed around the filter
        // result.
        ActivityController<CrmCustomManagerActivity> screen = open(fromAppsTab(R.id.customer_manager));
        CrmCustomManagerActivity list = screen.get();
        waitFor(() -> text(list, R.id.the_list_message).equals("共3人"));

        list.findViewById(R.id.shaixuan_layout).performClick();
        Intent filter = nextScreen(list);
        CrmSelectTagActivity tags = launch(filter);
        // The list is paused while the picker is in front and resumed after its result, so it goes
        // through the same lifecycle as on a device.
        screen.pause();
        click(tags, "普通");
        tags.findViewById(R.id.sure_select_tag).performClick();
        giveResult(list, filter, tags);
        screen.resume();
        // Two of the three customers carry 普通 (李四 and 张伟), and the message names the filter before
        // the count.
        waitFor(() -> text(list, R.id.the_list_message).equals("当前筛选内容为:普通 | 共2人"));
        // crm_delete clears the filter and brings the count back to all three customers.
        list.findViewById(R.id.crm_delete).performClick();
        waitFor(() -> text(list, R.id.the_list_message).equals("共3人"));

        list.findViewById(R.id.search_layout).performClick();
        CrmSearchActivity search = launch(nextScreen(list));
        type(search, R.id.search_view, "张");
        // 张 matches 张三 and 张伟 but not 李四.
        waitFor(() -> rows(search, R.id.search_listView) == 2);
        type(search, R.id.search_view, "王五");
        // A keyword with no match hides the data layout instead of showing an empty list.
        waitFor(() -> search.findViewById(R.id.data_layout).getVisibility() == View.GONE);
    }

    @Test
    public void aCustomerIsAddedWithTagsAndSourceEvent() throws Exception {
        server.Users.User user = signIn();
        // The group and the event must exist before the form opens: the picker lists the tags, and
        // the source dialog lists the events.
        tagGroup(user);
        event(user);
        Intent started = fromAppsTab(R.id.create_customer);
        CrmAddActivity add = launch(started);
        type(add, R.id.name_editText, "王五");
        type(add, R.id.phone_editText, "13912345678");
        type(add, R.id.company_editText, "五金店");
        type(add, R.id.job_editText, "店长");
        type(add, R.id.address_editText, "解放路1号");
        type(add, R.id.beizhu_editText, "老客户");
        add.findViewById(R.id.tag_layout).performClick();
        Intent pick = nextScreen(add);
        CrmSelectTagActivity tags = launch(pick);
        click(tags, "VIP");
        tags.findViewById(R.id.sure_select_tag).performClick();
        giveResult(add, pick, tags);
        // The layout is clicked again on each check until a dialog exists, which covers the form
        // opening before its event list is ready.
        waitFor(() -> {
            add.findViewById(R.id.activity_from_layout).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        // Confirming the picker keeps the only event, which then shows as the source.
        clickInDialog("确定");
        assertEquals("开业酬宾", text(add, R.id.from_text));

        clickTitleRight(add);
        // Saving starts the customer list and finishes the form.
        assertEquals(CrmCustomManagerActivity.class.getName(), nextScreen(add).getComponent().getClassName());
        assertTrue(add.isFinishing());
        JSONObject saved = customers(user).getJSONObject(0);
        assertEquals("王五", saved.getString("fullName"));
        assertEquals("五金店", saved.getString("companyName"));
        assertEquals("开业酬宾", saved.getString("fromTit"));
        // The server returns tags as a JSON string, so it is parsed before the first tag's name is
        // read.
        assertEquals("VIP", JSONArray.parseArray(saved.getString("tags")).getJSONObject(0).getString("tagName"));
    }

    @Test
    public void aCustomerNeedsANameAPhoneNumberAndATagThatExists() throws Exception {
        server.Users.User user = signIn();
        JSONObject group = tagGroup(user);
        CrmAddActivity add = launch(fromAppsTab(R.id.create_customer));
        // The checks run in order: name first, then a phone number (seven digits are refused),
        // then a tag, so each toast shows the first failing rule.
        clickTitleRight(add);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name_editText, "王五");
        type(add, R.id.phone_editText, "1391234");
        clickTitleRight(add);
        assertEquals("手机号信息不正确", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phone_editText, "13912345678");
        clickTitleRight(add);
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tag_layout).performClick();
        Intent pick = nextScreen(add);
        CrmSelectTagActivity tags = launch(pick);
        click(tags, "VIP");
        tags.findViewById(R.id.sure_select_tag).performClick();
        giveResult(add, pick, tags);
        // the group is deleted meanwhile: the server refuses the tag and the form stays open
        api("crm.delTagGroup", "uuid", user.uuid, "gid", group.getString("gid"));
        clickTitleRight(add);
        // The progress dialog closes once the refused save has come back, and only then are the
        // form and the server checked.
        waitFor(() -> !CustomProgress.dialogIshowing());
        assertFalse(add.isFinishing());
        assertEquals(0, customers(user).size());
    }

    @Test
    public void aCustomerIsViewedEditedAndRetagged() throws Exception {
        server.Users.User user = signIn();
        JSONObject group = tagGroup(user);
        // A second group, 渠道 with 线上, gives the last retag a tag in another group to move to.
        api("crm.addTagGroup", "uuid", user.uuid, "groupName", "渠道", "color", "4ea9ea", "tags[0]", "线上");
        customer(user, group, 0, "张三", "13800001111");
        event(user);
        CrmCustomManagerActivity list = launch(fromAppsTab(R.id.customer_manager));
        clickRow(list, R.id.fragment2_listView, 0);
        CrmDetailActivity detail = launch(nextScreen(list));
        assertEquals("张三", text(detail, R.id.crm_name));
        // The customer's VIP tag from tagGroup is shown in the detail's tag view.
        assertNotNull(withText(detail.findViewById(R.id.single_tag_view), "VIP"));

        clickTitleRight(detail);
        Intent edit = nextScreen(detail);
        CrmAddActivity form = launch(edit);
        // The edit form opens filled with the customer's saved data.
        assertEquals("13800001111", text(form, R.id.phone_editText));
        type(form, R.id.company_editText, "二号店");
        waitFor(() -> {
            form.findViewById(R.id.activity_from_layout).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        clickInDialog("确定");
        clickTitleRight(form);
        // The form's result makes the detail show the new company and source without being
        // reopened.
        giveResult(detail, edit, form);
        assertEquals("二号店", text(detail, R.id.crm_company));
        assertEquals("开业酬宾", text(detail, R.id.crm_from));
        assertEquals("二号店", customers(user).getJSONObject(0).getString("companyName"));

        retag(detail, "普通");
        assertEquals("普通", firstTagName(user));
        // Changing tags alone leaves the source event on the server unchanged.
        assertEquals("开业酬宾", customers(user).getJSONObject(0).getString("fromTit"));

        // The one tag moves to another group: as many tags as before, but a change all the same.
        retag(detail, "普通", "线上");
        assertEquals("线上", firstTagName(user));
    }

    /** Taps the tags in the detail screen's tag picker in turn, confirms, and waits until the detail shows the last. */
    static void retag(CrmDetailActivity detail, String... taps) throws Exception {
        // Taps toggle tags in the picker; at least one tap is needed, since the last one names the
        // tag the detail must show.
        detail.findViewById(R.id.tag_layout).performClick();
        Intent retag = nextScreen(detail);
        CrmSelectTagActivity tags = launch(retag);
        for (String tap : taps) {
            click(tags, tap);
        }
        tags.findViewById(R.id.sure_select_tag).performClick();
        giveResult(detail, retag, tags);
        String shown = taps[taps.length - 1];
        // The wait ends when the detail shows the last tapped tag, that is, after the detail has
        // applied the new tags.
        waitFor(() -> withText(detail.findViewById(R.id.single_tag_view), shown) != null);
    }

    /** The name of the first tag of the user's first customer on the server. */
    static String firstTagName(server.Users.User user) throws Exception {
        // Relies on a single customer, and reads the first tag of its parsed tag list.
        return JSONArray.parseArray(customers(user).getJSONObject(0).getString("tags")).getJSONObject(0).getString("tagName");
    }

    @Test
    public void tagGroupsAreCreatedEditedAndDeleted() throws Exception {
        server.Users.User user = signIn();
        CrmCustomManagerActivity list = launch(fromAppsTab(R.id.customer_manager));
        list.findViewById(R.id.shaixuan_layout).performClick();
        CrmSelectTagActivity select = launch(nextScreen(list));
        // The tag manager takes the picker's group list when it opens: let the list load first.
        waitFor(() -> select.findViewById(R.id.tag_listView) != null);
        // From the picker the title button opens the tag manager, and from the manager it opens a
        // new-group form.
        clickTitleRight(select);
        CrmTagManagerActivity manager = launch(nextScreen(select));

        clickTitleRight(manager);
        Intent create = nextScreen(manager);
        CrmTagAddActivity add = launch(create);
        type(add, R.id.tag_editText, "来源渠道");
        // The second colour saves as 4ea9ea, as checked below.
        add.findViewById(R.id.color_icon2).performClick();
        // Each click adds one empty tag row, so two clicks give rows 0 and 1.
        add.findViewById(R.id.crm_add_layout).performClick();
        add.findViewById(R.id.crm_add_layout).performClick();
        typeInRow(add, 0, "门店");
        typeInRow(add, 1, "网络");
        clickTitleRight(add);
        giveResult(manager, create, add);
        // The manager shows the new group once the form's result is handled, and only then is the
        // server read.
        waitFor(() -> withText(manager.getWindow().getDecorView(), "来源渠道") != null);
        JSONObject group = onlyGroup(user);
        assertEquals("4ea9ea", group.getString("color"));
        assertEquals(2, group.getJSONArray("tags").size());

        clickRow(manager, R.id.tag_listView, 0);
        Intent change = nextScreen(manager);
        CrmTagAddActivity edit = launch(change);
        type(edit, R.id.tag_editText, "渠道");
        // The third colour saves as f7b45d.
        edit.findViewById(R.id.color_icon3).performClick();
        typeInRow(edit, 0, "到店");
        ListView rows = edit.findViewById(R.id.crm_addtag_listview);
        // Deletes the second row (网络) and asks for confirmation first.
        rows.getChildAt(1).findViewById(R.id.tag_delete).performClick();
        confirmDialog();
        // The dialog runs its button's listener from the main looper: the row goes only then.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        edit.findViewById(R.id.crm_add_layout).performClick();
        // After the deletion the new row is index 1, next to the renamed 到店.
        typeInRow(edit, 1, "朋友介绍");
        clickTitleRight(edit);
        giveResult(manager, change, edit);
        group = onlyGroup(user);
        assertEquals("渠道", group.getString("groupName"));
        assertEquals("f7b45d", group.getString("color"));
        assertEquals("[\"到店\",\"朋友介绍\"]", names(group.getJSONArray("tags")));

        clickRow(manager, R.id.tag_listView, 0);
        Intent remove = nextScreen(manager);
        CrmTagAddActivity delete = launch(remove);
        delete.findViewById(R.id.delete_tag).performClick();
        confirmDialog();
        giveResult(manager, remove, delete);
        // Deleting the only group empties both the manager's list and the server's groups.
        assertEquals(0, manager.<ListView>findViewById(R.id.tag_listView).getAdapter().getCount());
        assertTrue(api("crm.getTagsData", "uuid", user.uuid).getJSONObject("rst").isEmpty());
    }

    @Test
    public void aTagGroupNeedsANameAColourAndToExist() throws Exception {
        server.Users.User user = signIn();
        JSONObject group = tagGroup(user);
        // With status "1" the form opens with no group, and saving checks the group name before
        // the colour.
        CrmTagAddActivity add = launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CrmTagAddActivity.class)
                .putExtra("status", "1"));
        clickTitleRight(add);
        assertEquals("标签组名称不可为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tag_editText, "渠道");
        clickTitleRight(add);
        assertEquals("请选择标签颜色", ShadowToast.getTextOfLatestToast());

        // The group JSON is turned into the bean the form reads from the TagBean extra; the tags
        // are parsed separately into its list, each one unselected.
        CommonTagBean bean = com.alibaba.fastjson.JSON.parseObject(group.toJSONString(), CommonTagBean.class);
        bean.setList(JSONArray.parseArray(group.getString("tags"), CommonTagBean.class));
        for (CommonTagBean tag : bean.getList()) {
            tag.setIsSelect("0");
        }
        // With status "2", a position and the bean, the form edits that group; the group is then
        // deleted on the server before the save.
        CrmTagAddActivity edit = launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CrmTagAddActivity.class)
                .putExtra("status", "2").putExtra("position", 0).putExtra("TagBean", bean));
        api("crm.delTagGroup", "uuid", user.uuid, "gid", group.getString("gid"));
        clickTitleRight(edit);
        // The server refuses the edit and the form stays open, showing the server's message.
        waitFor(() -> "分组不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theSignUpsOfAnEventAreItsCustomers() throws Exception {
        server.Users.User user = signIn();
        JSONObject group = tagGroup(user);
        customer(user, group, 0, "张三", "13800001111");
        String activityid = event(user);
        java.util.Map<String, String> answers = new java.util.HashMap<>();
        answers.put("姓名", "赵六");
        answers.put("手机号", "13700006666");
        // The answers are keyed by the event's form field names, so they fill its name and phone
        // fields.
        server.events.enroll(activityid, answers);

        ActivityManagerActivity manage = EventsTest.manager(0);
        manage.findViewById(R.id.name_manager).performClick();
        CrmCustomManagerActivity list = launch(nextScreen(manage));
        // Only the sign-up is counted, not the customer 张三 made through the CRM, and the row also
        // shows the event's title.
        waitFor(() -> text(list, R.id.the_list_message).equals("共1人"));
        assertNotNull(withText(list.getWindow().getDecorView(), "赵六"));
        assertNotNull(withText(list.getWindow().getDecorView(), "开业酬宾"));
    }

    @Test
    public void dealInfoAndAuditStatusAreEntered() throws Exception {
        signIn();
        KeHuDetailActivity detail = launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KeHuDetailActivity.class));
        // The detail screen opens with an intent that has no extras, and its buttons lead to the
        // deal and audit screens.
        detail.findViewById(R.id.tv_yes).performClick();
        InputDealInfoActivity deal = launch(nextScreen(detail));
        type(deal, R.id.tv_kehu_name, "王五");
        deal.findViewById(R.id.tv_deal_time).performClick();
        // Confirming the date picker writes the date as four, two and two digits joined by dashes.
        clickInDialog("确定");
        assertTrue(text(deal, R.id.tv_deal_time).matches("\\d{4}-\\d{2}-\\d{2}"));
        deal.findViewById(R.id.bt_add_deal_info).performClick();
        // Adding the deal starts the detail screen again and finishes the form.
        assertEquals(KeHuDetailActivity.class.getName(), nextScreen(deal).getComponent().getClassName());
        assertTrue(deal.isFinishing());

        detail.findViewById(R.id.tv_status).performClick();
        ShenHeStatusActivity status = launch(nextScreen(detail));
        // The audit status screen lists three entries.
        assertEquals(3, status.<ListView>findViewById(R.id.nsl_status).getAdapter().getCount());
        status.findViewById(R.id.bt_no_pass).performClick();
        ShenHeDesActivity reason = launch(nextScreen(status));
        type(reason, R.id.et_reason, "资料不全");
        assertEquals("496", text(reason, R.id.tv_words_num));
        // Committing the reason shows 已提交 and closes the screen.
        reason.findViewById(R.id.bt_commit).performClick();
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isFinishing());
    }
}
