/*
 * Robolectric tests that drive the event screens from the app's start: they create events through
 * the main tab and the screens it opens for results, then check what the server at the app.server
 * system property stored. open and back pass each started-for-result screen its intent, and hand
 * its result back, through a Parcel copy, so every hop is marshalled as it would be on a device.
 * album fills the static Images.files list and registers Images as the media provider, and the
 * photo pickers then list those files. post and page reach the same server over HTTP to seed or
 * read data outside the app.
 */
package com.zalbero.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalbero.android.activity.ActBitianxiangActivity;
import com.zalbero.android.activity.ActivitiesSettingsActivity;
import com.zalbero.android.activity.ActivityChargeSettingActivity;
import com.zalbero.android.activity.ActivityCoverActivity;
import com.zalbero.android.activity.ActivityDetailsActivity;
import com.zalbero.android.activity.ActivityIntroActivity;
import com.zalbero.android.activity.ActivityManagerActivity;
import com.zalbero.android.activity.ActivityPreviewActivity;
import com.zalbero.android.activity.ActivitySalesActivity;
import com.zalbero.android.activity.ActivityShareActivity;
import com.zalbero.android.activity.ActivityTextActivity;
import com.zalbero.android.activity.ActivityTypeActivity;
import com.zalbero.android.activity.BaomingFormActivity;
import com.zalbero.android.activity.CaptureActivity;
import com.zalbero.android.activity.CommonWebActivity;
import com.zalbero.android.activity.CreateAcivitiesActivity;
import com.zalbero.android.activity.CreateLoactioanActivity;
import com.zalbero.android.activity.JoinActivitiesActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.MarketingPosterActivity;
import com.zalbero.android.activity.MyActivityListActivity;
import com.zalbero.android.activity.SplashActivity;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.ImageGridActivity;
import com.zalbero.android.photo.activity.PImageGridActivity;
import com.zalbero.android.photo.activity.PhotoActivity;
import com.zalbero.android.photo.activity.TestPicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests for events and for picking photos. */
public class EventsTest extends AppTestBase {

    /** The device's pictures: the files a test puts in the media store, in one album. */
    public static class Images extends TestMediaStore {
        /**
         * Static, so the provider instance Robolectric creates sees the files a test added; album
         * clears it before each fill, so rows from an earlier test do not linger.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The projection, selection and order are ignored: these three columns come back
            // whatever is asked.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA});
            for (File f : files) {
                // Every file is one row in the same bucket "1", so the pickers show a single album
                // holding the files in the order they were added.
                c.addRow(new Object[]{"1", "相机", f.getPath()});
            }
            return c;
        }
    }

    /** A small PNG on the device. */
    static File image(String name) throws Exception {
        // Writes a black 40 by 30 RGB picture as a PNG under DCIM/test; mkdirs leaves an existing
        // folder as it is.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/test");
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Puts pictures into the media store. */
    static List<File> album(String... names) throws Exception {
        Images.files.clear();
        for (String name : names) {
            Images.files.add(image(name));
        }
        // Registers the provider under "media", the authority of MediaStore URIs, so the app's
        // media queries reach Images.query.
        Robolectric.buildContentProvider(Images.class).create("media");
        return Images.files;
    }

    /** A signed-in user who has allowed the app's permissions. */
    server.Users.User user() throws Exception {
        server.Users.User user = signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so screens that check permissions at
        // runtime go on without a prompt.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        return user;
    }

    /** The "应用" tab of the main screen, from the app's start. */
    static MainActivity eventsTab() throws Exception {
        // setup drives the splash through create, start and resume; the next activity it starts is
        // launched as the main screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = launch(nextStarted(splash));
        main.findViewById(R.id.fragment2).performClick();
        // The tab's content appears only after the click, so the test waits until its create
        // button exists.
        waitFor(() -> main.findViewById(R.id.create_activity) != null);
        return main;
    }

    /** A blank event form, from the "应用" tab's "创建活动". */
    static CreateAcivitiesActivity blankForm() throws Exception {
        MainActivity main = eventsTab();
        main.findViewById(R.id.create_activity).performClick();
        // The create button opens a popup window, and the application's latest popup is that
        // window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.create_blank).performClick();
        return launch(nextStarted(main));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void clickItem(AdapterView<?> list, int position) {
        // The clicked view is built fresh by the adapter, and the position doubles as the id, so a
        // listener gets a detached row view.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Row position of a RecyclerView, laid out once the list has it. */
    static View row(RecyclerView list, int position) {
        // Waits until the adapter exists and holds more rows than position, because lists fill
        // after an asynchronous load.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Measures and lays out by hand at 1080 by 4000 px so that holders for the first rows are
        // bound; a row outside that area has no holder, and the lookup then yields null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The title bar's right text (save, confirm). */
    static void titleRight(Activity activity) {
        activity.findViewById(R.id.title_bar).findViewById(R.id.right_text).performClick();
    }

    static void titleLeft(Activity activity) {
        activity.findViewById(R.id.title_bar).findViewById(R.id.left_layout).performClick();
    }

    /** The intent as the receiving screen gets it on a device: a copy through a parcel. */
    static Intent parcelled(Intent intent) {
        // A screen that finished without a result intent hands back null unchanged.
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        // Writing to a Parcel and reading it back from position 0 gives a separate Intent whose
        // extras went through marshalling, as they would between screens on a device.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The screen the activity starts for a result, created from the intent it gets. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity activity, IntentForResult[] request) throws Exception {
        // The start can follow an asynchronous step, so the test waits for it. The one-element
        // array lets the lambda store the request and gives the caller the IntentForResult it must
        // later pass to back.
        waitFor(() -> (request[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // Takes the same start off the list of plain starts, so a later nextStarted on this
        // activity returns the next one instead.
        shadowOf(activity).getNextStartedActivity();
        return (T) launch(parcelled(request[0].intent));
    }

    /** Hands the finished screen's result back to the one that started it. */
    static void back(Activity caller, IntentForResult[] request, Activity screen) {
        // A result is handed back only from a screen that has finished. receiveResult matches the
        // request intent to its request code and calls the caller's onActivityResult with the
        // parcelled result.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(request[0].intent, shadowOf(screen).getResultCode(),
                parcelled(shadowOf(screen).getResultIntent()));
    }

    /** In the open time picker: next year's 1 June at hour:00, confirmed. */
    static void pickTime(int hour) {
        // Works on the latest dialog, so a start or end time row must have been clicked just
        // before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels, texts);
        // The wheels are used in layout order. The first moves one step on, hence next year; month
        // value 5 and day value 0 end as 06-01, as the date assertions show; minutes are 0.
        wheels.get(0).setValue(wheels.get(0).getValue() + 1);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(0);
        wheels.get(3).setValue(hour);
        wheels.get(4).setValue(0);
        for (TextView t : texts) {
            // Clicks every text view reading "确定" in the dialog.
            if (t.getText().toString().equals("确定")) {
                t.performClick();
            }
        }
    }

    private static void collect(View view, List<NumberPicker> wheels, List<TextView> texts) {
        // NumberPicker is tested before ViewGroup, so a wheel is taken whole and its inner views
        // are not collected.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, texts);
            }
        }
    }

    JSONObject onlyEvent(server.Users.User user) {
        List<JSONObject> events = server.events.of(user);
        // Fails unless the user has exactly one event, which also shows that a publish or edit did
        // not add a second one.
        assertEquals(1, events.size());
        return events.get(0);
    }

    /** Answers the system crop that the screen asked for with a cropped picture. */
    static void crop(Activity screen) throws Exception {
        IntentForResult crop = systemScreen(screen, "com.android.camera.action.CROP");
        // The screen names its crop output in EXTRA_OUTPUT; the test writes a 30 by 18 PNG at that
        // file path.
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(30, 18, BufferedImage.TYPE_INT_RGB), "png", out);
        // RESULT_OK comes with no data, so the screen must read the cropped file it named.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /** The device's own screen (camera, crop) that the screen started for a result. */
    static IntentForResult systemScreen(Activity screen, String action) {
        IntentForResult[] request = {null};
        waitFor(() -> (request[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        shadowOf(screen).getNextStartedActivity();
        // Fails if the screen started something other than the expected system action.
        assertEquals(action, request[0].intent.getAction());
        return request[0];
    }

    /** Publishes an event as the create form sends it, with the name and phone sign-up fields. */
    static String publish(server.Users.User user, String title) throws Exception {
        // The keys follow the form's encoding, with the sign-up fields as indexed
        // enrollfield[i][...] pairs, both required. The new id is read from rst.activityid.
        return post("activity.publish", "uuid", user.uuid, "memberid", user.uid, "title", title,
                "enrollfield[0][fieldName]", "姓名", "enrollfield[0][ismust]", "1",
                "enrollfield[1][fieldName]", "手机号", "enrollfield[1][ismust]", "1")
                .getJSONObject("rst").getString("activityid");
    }

    static JSONObject post(String m, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // fields alternate name and value, so an odd count fails on fields[i + 1]. For example,
        // ("a", "1", "b", "x y") gives a=1&b=x+y, because URLEncoder writes a space as +.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "/api.php?m=" + m).openConnection();
        // setDoOutput makes HttpURLConnection send a POST, with m passed in the query string.
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The page at url, asked of the stand-in server. */
    static String page(String url) throws Exception {
        // Strips the scheme and host, keeping the path and query, which are then asked of
        // app.server.
        URL u = new URL(System.getProperty("app.server") + url.replaceFirst("^https?://[^/]+", ""));
        return new String(u.openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The manager of row position of "我的活动" (newest first), from the "应用" tab. */
    static ActivityManagerActivity manager(int position) throws Exception {
        // Rows are newest first, so with two events published, position 1 is the earlier one.
        MainActivity main = eventsTab();
        main.findViewById(R.id.activity_manager).performClick();
        MyActivityListActivity mine = launch(nextStarted(main));
        row(mine.findViewById(R.id.mycativity_list_recycler), position).performClick();
        ActivityManagerActivity manager = launch(nextStarted(mine));
        // The layout's "下架活动" is out of the window, behind the loading view, until activity.manage answers.
        waitFor(() -> text(manager, R.id.relativeLayout5_text).equals("下架活动"));
        return manager;
    }

    @Test
    public void templateOfATypeIsPreviewedUsedAndPublished() throws Exception {
        server.Users.User user = user();
        MainActivity main = eventsTab();
        main.findViewById(R.id.create_activity).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.create_demo).performClick();
        AdapterView<?> types = popup.findViewById(R.id.activity_noGridView);
        // The type grid inside the popup fills asynchronously.
        waitFor(() -> types.getAdapter().getCount() > 0);
        clickItem(types, 0);
        ActivityTypeActivity tpls = launch(nextStarted(main));
        AdapterView<?> list = tpls.findViewById(R.id.activity_type);
        // The test goes on only once the first card's background image has loaded.
        waitFor(() -> list.getChildCount() > 0 && CardsTest.loaded(list.getChildAt(0).findViewById(R.id.the_bac_image)));
        // Pulled up, the next page is asked for; the type has no second page, and the list stays.
        CrmTest.pullUp(tpls.findViewById(R.id.the_scrollView));
        waitFor(() -> "暂无模板".equals(ShadowToast.getTextOfLatestToast()));
        // The failed second page leaves the single template in place.
        assertEquals(1, list.getAdapter().getCount());
        clickItem(list, 0);
        ActivityIntroActivity intro = launch(nextStarted(tpls));
        intro.findViewById(R.id.text_button).performClick();
        CreateAcivitiesActivity create = launch(nextStarted(intro));
        // The template fills the form asynchronously, so the test waits for its title.
        waitFor(() -> text(create, R.id.createact_name_et).equals("新店开业大酬宾"));
        type(create, R.id.createact_name_et, "");
        // An empty name is rejected with a toast before anything is published.
        create.findViewById(R.id.release_right_now).performClick();
        waitFor(() -> "请填写活动名称".equals(ShadowToast.getTextOfLatestToast()));
        type(create, R.id.createact_name_et, "新店开业大酬宾");

        create.findViewById(R.id.release_right_now).performClick();
        Intent share = nextStarted(create);
        assertEquals(ActivityShareActivity.class.getName(), share.getComponent().getClassName());
        JSONObject event = onlyEvent(user);
        assertEquals("新店开业大酬宾", event.getString("title"));
        // The ticket cost and the single banner come from the template, not from the test.
        assertEquals("门票", event.getJSONArray("costSetting").getJSONObject(0).getString("costName"));
        assertEquals(1, event.getJSONArray("banner").size());
        assertEquals("新店开业大酬宾", share.getStringExtra("shareTitle"));
        ActivityShareActivity sharing = launch(share);
        sharing.findViewById(R.id.weixin_share_ll).performClick();
        sharing.findViewById(R.id.nextmade_postershare).performClick();
        assertEquals(MyActivityListActivity.class.getName(), nextStarted(sharing).getComponent().getClassName());
    }

    @Test
    public void blankEventGetsTimePlaceFeeAndPromotionAndIsPublished() throws Exception {
        // A single place row, with fields separated by |; its coordinates match the GPS fix set
        // below.
        System.setProperty("baidu.poi.list", "星光大厦|北京|长安街1号|39.915|116.404");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.915);
        here.setLongitude(116.404);
        // The last known GPS location is set at the same point.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        server.Users.User user = user();
        CreateAcivitiesActivity create = blankForm();
        type(create, R.id.createact_name_et, "周末读书会");
        // time_limit turns on the start and end times; the published isDate is "1".
        create.findViewById(R.id.time_limit).performClick();
        create.findViewById(R.id.activity_start_time_layout).performClick();
        pickTime(9);
        create.findViewById(R.id.activity_end_time_layout).performClick();
        pickTime(18);

        // off_the_line leads to situs "2" in the published event.
        create.findViewById(R.id.off_the_line).performClick();
        create.findViewById(R.id.activity_location_layout).performClick();
        IntentForResult[] map = {null};
        CreateLoactioanActivity place = open(create, map);
        row(place.findViewById(R.id.chose_address_rv), 0).performClick();
        // The chosen place returns as its city followed by its name, as the next assertion shows.
        back(create, map, place);
        assertEquals("北京星光大厦", text(create, R.id.address_text));

        create.findViewById(R.id.charge_setting).performClick();
        IntentForResult[] fee = {null};
        ActivityChargeSettingActivity charge = open(create, fee);
        type(charge, R.id.money_text, "茶水费");
        type(charge, R.id.money_number_text, "20");
        // The right title text saves the fee; the amount 20 comes back as costMoney.
        titleRight(charge);
        back(create, fee, charge);

        create.findViewById(R.id.way_of_promotion).performClick();
        IntentForResult[] way = {null};
        ActivitySalesActivity sales = open(create, way);
        AdapterView<?> ways = sales.findViewById(R.id.listView);
        waitFor(() -> ways.getAdapter() != null && ways.getAdapter().getCount() > 0);
        // The fourth promotion way is the one shown as "免费报名".
        clickItem(ways, 3);
        back(create, way, sales);
        assertEquals("免费报名", text(create, R.id.promotion_text));

        create.findViewById(R.id.release_right_now).performClick();
        nextStarted(create);
        JSONObject event = onlyEvent(user);
        assertEquals("1", event.getString("isDate"));
        // Only the end of each date is checked, because the year is the run's next year.
        assertTrue(event.getString("startDate").endsWith("06-01 09:00"));
        assertTrue(event.getString("endDate").endsWith("06-01 18:00"));
        assertEquals("2", event.getString("situs"));
        assertEquals("北京星光大厦", event.getString("address"));
        assertEquals("39.915", event.getString("lat"));
        assertEquals("20", event.getJSONArray("costSetting").getJSONObject(0).getString("costMoney"));
        assertEquals("免费报名", event.getString("salesWayStr"));
    }

    @Test
    public void detailSettingsAndSignUpFieldsArePublished() throws Exception {
        server.Users.User user = user();
        CreateAcivitiesActivity create = blankForm();
        type(create, R.id.createact_name_et, "亲子烘焙课");

        create.findViewById(R.id.edit_activity_detail).performClick();
        IntentForResult[] detail = {null};
        ActivityDetailsActivity blocks = open(create, detail);
        // Adds a block and makes it a text block; the block's edit text then opens the text
        // screen.
        blocks.findViewById(R.id.add_image_text_button).performClick();
        blocks.findViewById(R.id.the_text_layout).performClick();
        AdapterView<?> list = blocks.findViewById(R.id.dragSortListView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.the_editText).performClick();
        IntentForResult[] edit = {null};
        ActivityTextActivity words = open(blocks, edit);
        type(words, R.id.editText_View, "带孩子一起做蛋糕。");
        titleRight(words);
        back(blocks, edit, words);
        // Saving the blocks may finish the screen asynchronously, so the test waits before handing
        // its result back.
        titleRight(blocks);
        waitFor(blocks::isFinishing);
        back(create, detail, blocks);

        create.findViewById(R.id.advanced_setup).performClick();
        IntentForResult[] advanced = {null};
        ActivitiesSettingsActivity settings = open(create, advanced);
        type(settings, R.id.settingact_companyName_et, "甜心烘焙");
        // These clicks on the advanced settings screen end with the last tag opening the sign-up
        // fields screen.
        settings.findViewById(R.id.setting_layout4).performClick();
        ViewGroup tags = settings.findViewById(R.id.settingsact_singleTagView);
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        IntentForResult[] fields = {null};
        ActBitianxiangActivity form = open(settings, fields);
        AdapterView<?> grid = form.findViewById(R.id.requied_gridview);
        // The fourth grid cell adds a field to the sign-up list.
        clickItem(grid, 4);
        form.findViewById(R.id.addentry_fillentry_tv).performClick();
        IntentForResult[] add = {null};
        BaomingFormActivity field = open(form, add);
        // Saving with an empty title is refused with a toast.
        titleRight(field);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        type(field, R.id.baoming_title_et, "微信号");
        // The switch makes the new field required; the final list shows it as 微信号1.
        field.findViewById(R.id.switch_bitian).performClick();
        titleRight(field);
        back(form, add, field);
        // The left title button finishes these screens with their results, which are then handed
        // back.
        titleLeft(form);
        back(settings, fields, form);
        titleLeft(settings);
        back(create, advanced, settings);

        create.findViewById(R.id.release_right_now).performClick();
        nextStarted(create);
        JSONObject event = onlyEvent(user);
        assertEquals("带孩子一起做蛋糕。", event.getJSONArray("wapContent").getJSONObject(0).getString("text"));
        assertEquals("甜心烘焙", event.getString("sponsorName"));
        assertEquals("1", event.getString("hideFee"));
        List<String> names = new ArrayList<>();
        for (Object f : event.getJSONArray("enrollfield")) {
            names.add(((JSONObject) f).getString("fieldName") + ((JSONObject) f).getString("ismust"));
        }
        // Each entry is the field name followed by ismust: the two defaults, then the grid's
        // optional choice, then the added required field.
        assertEquals("[姓名1, 手机号1, 性别0, 微信号1]", names.toString());
    }

    @Test
    public void formChecksTitleTimeAndThatTheEndFollowsTheStart() throws Exception {
        server.Users.User user = user();
        CreateAcivitiesActivity create = blankForm();
        create.findViewById(R.id.release_right_now).performClick();
        // A missing name is checked first, before the time.
        waitFor(() -> "请填写活动名称".equals(ShadowToast.getTextOfLatestToast()));
        type(create, R.id.createact_name_et, "品酒会");
        create.findViewById(R.id.time_limit).performClick();
        create.findViewById(R.id.release_right_now).performClick();
        // Once time_limit is on, publishing without times is refused.
        waitFor(() -> "请选择活动时间".equals(ShadowToast.getTextOfLatestToast()));
        create.findViewById(R.id.activity_start_time_layout).performClick();
        pickTime(18);
        create.findViewById(R.id.activity_end_time_layout).performClick();
        // An end earlier than the start is refused with a toast, the end text stays empty, and
        // nothing is published.
        pickTime(9);
        assertEquals("结束报名的时间应大于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(create, R.id.end_time_text));
        assertTrue(server.events.of(user).isEmpty());
    }

    @Test
    public void coverFromAlbumAndFromCameraIsCroppedAndUploaded() throws Exception {
        // Two pictures in one album; grid row 1 is b.png.
        album("a.png", "b.png");
        server.Users.User user = user();
        CreateAcivitiesActivity create = blankForm();
        type(create, R.id.createact_name_et, "开业酬宾");
        create.findViewById(R.id.createact_addpic_img).performClick();
        IntentForResult[] pick = {null};
        ActivityCoverActivity cover = open(create, pick);
        cover.findViewById(R.id.cover_album_btn).performClick();
        IntentForResult[] albums = {null};
        TestPicActivity buckets = open(cover, albums);
        row(buckets.findViewById(R.id.activity_image_bucket_rv), 0).findViewById(R.id.item_image_bucket_ll).performClick();
        IntentForResult[] one = {null};
        PImageGridActivity grid = open(buckets, one);
        row(grid.findViewById(R.id.activity_pimage_grid_rv), 1).findViewById(R.id.item_image_grid_iv).performClick();
        // The grid answers with the picked file's path in "uri".
        assertEquals(Images.files.get(1).getPath(), shadowOf(grid).getResultIntent().getStringExtra("uri"));
        back(buckets, one, grid);
        back(cover, albums, buckets);
        crop(cover);
        // The first cover comes from the album, the second from the camera.
        back(create, pick, cover);

        create.findViewById(R.id.createact_addpic_img).performClick();
        cover = open(create, pick);
        cover.findViewById(R.id.cover_camera_btn).performClick();
        IntentForResult camera = systemScreen(cover, MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is answered by writing a PNG through the content resolver to the uri it was
        // given.
        try (OutputStream out = cover.getContentResolver().openOutputStream(
                (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(cover).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(cover);
        back(create, pick, cover);

        create.findViewById(R.id.release_right_now).performClick();
        nextStarted(create);
        JSONObject event = onlyEvent(user);
        // Both covers are uploaded, and the thumbnail is the first banner's url.
        assertEquals(2, event.getJSONArray("banner").size());
        for (Object image : event.getJSONArray("banner")) {
            assertTrue(((JSONObject) image).getString("url").startsWith("/files/3/"));
        }
        assertEquals(event.getJSONArray("banner").getJSONObject(0).getString("url"), event.getString("thumb"));
    }

    @Test
    public void severalPhotosArePickedUpToTheLimitReorderedDeletedAndUploaded() throws Exception {
        List<File> files = album("1.png", "2.png", "3.png", "4.png", "5.png", "6.png", "7.png", "8.png", "9.png");
        server.Users.User user = user();
        CreateAcivitiesActivity create = blankForm();
        type(create, R.id.createact_name_et, "摄影展");
        create.findViewById(R.id.edit_activity_detail).performClick();
        IntentForResult[] detail = {null};
        ActivityDetailsActivity blocks = open(create, detail);
        blocks.findViewById(R.id.add_image_text_button).performClick();
        blocks.findViewById(R.id.the_image_layout).performClick();
        AdapterView<?> list = blocks.findViewById(R.id.dragSortListView);
        // Tapping the empty image cell opens a popup, whose Photo item leads to the album list.
        clickItem(list.getAdapter().getView(0, null, list).findViewById(R.id.image_gridView), 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        IntentForResult[] albums = {null};
        TestPicActivity buckets = open(blocks, albums);
        row(buckets.findViewById(R.id.activity_image_bucket_rv), 0).findViewById(R.id.item_image_bucket_ll).performClick();
        IntentForResult[] several = {null};
        ImageGridActivity grid = open(buckets, several);
        RecyclerView cells = grid.findViewById(R.id.activity_image_grid_rv);
        // Nine taps against a limit of 8: the ninth is refused with a toast, and the button counts
        // 8.
        for (int i = 0; i < 9; i++) {
            row(cells, i).findViewById(R.id.item_image_grid_iv).performClick();
        }
        waitFor(() -> "最多选择8张图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("完成(8)", text(grid, R.id.bt));
        grid.findViewById(R.id.bt).performClick();
        waitFor(grid::isFinishing);
        back(buckets, several, grid);
        back(blocks, albums, buckets);

        clickItem(list.getAdapter().getView(0, null, list).findViewById(R.id.image_gridView), 0);
        IntentForResult[] view = {null};
        PhotoActivity photos = open(blocks, view);
        // The viewer starts on the first of the 8 picked images; the next button moves it to the
        // second.
        assertEquals("1/8", text(photos, R.id.title));
        photos.findViewById(R.id.photo_backward_btn).performClick();
        assertEquals("2/8", text(photos, R.id.title));
        // Deleting there leaves 7, which is also the number published.
        photos.findViewById(R.id.photo_delete_btn).performClick();
        photos.onBackPressed();
        // drr holds a JSON array, with each slash written as \/. Splitting on commas keeps the
        // opening bracket and the quoted first path, which the test expects to be the second album
        // file.
        assertEquals("[\"" + files.get(1).getPath().replace("/", "\\/") + "\"",
                shadowOf(photos).getResultIntent().getStringExtra("drr").split(",")[0]);
        back(blocks, view, photos);
        titleRight(blocks);
        waitFor(blocks::isFinishing);
        back(create, detail, blocks);

        create.findViewById(R.id.release_right_now).performClick();
        nextStarted(create);
        JSONArray images = onlyEvent(user).getJSONArray("wapContent").getJSONObject(0).getJSONArray("imgs");
        assertEquals(7, images.size());
        // Uploaded image urls start with the same /files/3/ prefix as the covers.
        assertTrue(images.getJSONObject(6).getString("url").startsWith("/files/3/"));
    }

    @Test
    public void previewShowsTheSavedFormAndPublishesIt() throws Exception {
        server.Users.User user = user();
        CreateAcivitiesActivity create = blankForm();
        type(create, R.id.createact_name_et, "品酒会");
        create.findViewById(R.id.preview_button).performClick();
        Intent shown = nextStarted(create);
        // The preview url leads to a page showing the saved title, so the form is saved before the
        // preview opens.
        assertTrue(page(shown.getStringExtra("url")).contains("<h1>品酒会</h1>"));
        ActivityPreviewActivity preview = launch(shown);
        preview.findViewById(R.id.release_right_now).performClick();
        assertEquals(ActivityShareActivity.class.getName(), nextStarted(preview).getComponent().getClassName());
        assertEquals("品酒会", onlyEvent(user).getString("title"));
    }

    @Test
    public void myEventsAreListedCountedUnlistedAndDeleted() throws Exception {
        server.Users.User user = user();
        // Two events are published, and one sign-up is made on the first.
        String id = publish(user, "茶话会");
        publish(user, "读书会");
        Map<String, String> answers = new HashMap<>();
        answers.put("姓名", "张三");
        answers.put("手机号", "13800000001");
        server.events.enroll(id, answers);
        // Position 1 is 茶话会, the earlier event; it counts one sign-up and shows 不限时, as no time
        // was set.
        ActivityManagerActivity manager = manager(1);
        assertEquals("1", text(manager, R.id.the_number));
        assertEquals("不限时", text(manager, R.id.activity_date));

        manager.findViewById(R.id.relativeLayout5).performClick();
        // Unlisting turns the button into "上架活动" and sets the event's status to "2".
        waitFor(() -> text(manager, R.id.relativeLayout5_text).equals("上架活动"));
        assertEquals("2", server.events.find(id).getString("status"));
        MyActivityListActivity mine = launch(new Intent(manager, MyActivityListActivity.class));
        mine.findViewById(R.id.have_finished).performClick();
        ViewPager pager = mine.findViewById(R.id.my_viewPager);
        RecyclerView finished = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.mycativity_list_recycler);
        // The finished tab, page 1 of the pager, lists only the unlisted event.
        assertEquals("茶话会", ((TextView) row(finished, 0).findViewById(R.id.actitem_title_tv)).getText().toString());
        assertEquals(1, finished.getAdapter().getItemCount());

        manager.findViewById(R.id.relativeLayout6).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(manager::isFinishing);
        assertEquals(1, server.events.of(user).size());
    }

    @Test
    public void managerOfAnEventDeletedMeanwhileOffersARetry() throws Exception {
        server.Users.User user = user();
        String id = publish(user, "茶话会");
        MainActivity main = eventsTab();
        main.findViewById(R.id.activity_manager).performClick();
        MyActivityListActivity mine = launch(nextStarted(main));
        // The row is taken before the delete, so the list still shows the event.
        View row = row(mine.findViewById(R.id.mycativity_list_recycler), 0);
        CrmTest.api("activity.delete", "uuid", user.uuid, "activityid", id);
        row.performClick();
        ActivityManagerActivity manager = launch(nextStarted(mine));
        // The manager's load then fails, and it shows a retry text.
        waitFor(() -> CrmTest.withText(manager.getWindow().getDecorView(), "加载失败，点击重试") != null);
    }

    @Test
    public void eventIsEditedFromItsManager() throws Exception {
        server.Users.User user = user();
        publish(user, "茶话会");
        ActivityManagerActivity manager = manager(0);
        manager.findViewById(R.id.relativeLayout4).performClick();
        // The edit form fills asynchronously from the event.
        CreateAcivitiesActivity create = launch(nextStarted(manager));
        waitFor(() -> text(create, R.id.createact_name_et).equals("茶话会"));
        type(create, R.id.createact_name_et, "下午茶话会");
        create.findViewById(R.id.release_right_now).performClick();
        assertEquals(ActivityShareActivity.class.getName(), nextStarted(create).getComponent().getClassName());
        // Publishing the edit changes the same event instead of adding one.
        assertEquals("下午茶话会", onlyEvent(user).getString("title"));
    }

    @Test
    public void managerOpensSharePagePosterQrCodeCustomersAndScanner() throws Exception {
        server.Users.User user = user();
        String id = publish(user, "茶话会");
        ActivityManagerActivity manager = manager(0);
        manager.findViewById(R.id.relativeLayout1).performClick();
        Intent share = nextStarted(manager);
        assertEquals(CommonWebActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(page(share.getStringExtra("url")).contains("<h1>茶话会</h1>"));
        manager.findViewById(R.id.relativeLayout2).performClick();
        Intent poster = nextStarted(manager);
        assertEquals(MarketingPosterActivity.class.getName(), poster.getComponent().getClassName());
        // The poster screen gets the event id at the end of its "type" extra.
        assertTrue(poster.getStringExtra("type").endsWith("activityid=" + id));
        manager.findViewById(R.id.relativeLayout3).performClick();
        // The third row saves the QR code and confirms with a toast.
        assertEquals("已保存至系统相册", ShadowToast.getTextOfLatestToast());
        manager.findViewById(R.id.name_manager).performClick();
        assertEquals(id, nextStarted(manager).getStringExtra("activityid"));
        Map<String, String> answers = new HashMap<>();
        answers.put("姓名", "张三");
        answers.put("手机号", "13800000001");
        // enroll returns the voucher that the scanner is then shown.
        String voucher = server.events.enroll(id, answers);
        manager.findViewById(R.id.Rq_code).performClick();
        CaptureActivity scan = launch(nextStarted(manager));
        Camera camera = Camera.open();
        // A preview frame built by frame() for the voucher, at the camera's preview size, is fed
        // to the scanner.
        scan.onPreviewFrame(frame(voucher, camera.getParameters().getPreviewSize()), camera);
        waitFor(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
        // Scanning the same voucher again in a fresh scanner reports it as already used.
        CaptureActivity again = launch(new Intent(manager, CaptureActivity.class));
        again.onPreviewFrame(frame(voucher, camera.getParameters().getPreviewSize()), camera);
        waitFor(() -> "该券已使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void howToPagesOpenFromTheEventsTab() throws Exception {
        user();
        MainActivity main = eventsTab();
        int[] entries = {R.id.activity_apply, R.id.activity_frim, R.id.custom_manager};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent web = nextStarted(main);
            assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
            // The three entries open web pages with ids 8, 9 and 10: entry i ends with &id=
            // followed by 8 + i.
            assertTrue(web.getStringExtra("url").endsWith("&id=" + (8 + i)));
        }
    }

    @Test
    public void signUpFormPreviewShowsTheFieldsEveryoneFills() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinActivitiesActivity.class);
        // The launches reuse one intent, so later launches still carry the earlier extras.
        JoinActivitiesActivity join = launch(intent.putExtra("type", "1"));
        RecyclerView fields = join.findViewById(R.id.join_request_rv);
        assertEquals("姓名", ((TextView) row(fields, 0).findViewById(R.id.join_field_name_tv)).getText().toString());
        assertEquals("手机号", ((TextView) row(fields, 1).findViewById(R.id.join_field_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, join.findViewById(R.id.createact_publish_btn).getVisibility());
        join = launch(intent.putExtra("type", "2"));
        // With type "2" the publish button is hidden, though still laid out.
        assertEquals(View.INVISIBLE, join.findViewById(R.id.createact_publish_btn).getVisibility());

        // An event's own fields, as its enroll list holds them.
        join = launch(intent.putExtra("options", "[{\"fieldName\":\"姓名\",\"ismust\":\"1\"},"
                + "{\"fieldName\":\"微信号\",\"ismust\":\"0\"}]"));
        fields = join.findViewById(R.id.join_request_rv);
        assertEquals("微信号", ((TextView) row(fields, 1).findViewById(R.id.join_field_name_tv)).getText().toString());
        assertEquals(2, fields.getAdapter().getItemCount());
    }
}
