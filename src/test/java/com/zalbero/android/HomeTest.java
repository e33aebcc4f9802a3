/*
 * Drives the app's main screen under Robolectric and checks what each tap starts. Each test
 * reaches a screen in one of two ways: through the splash screen for a stored user (fromStart,
 * home), or by launching an activity directly. It then clicks views and checks which activity
 * started, its extras, the URL a WebView recorded, toasts and shared preferences. loaded holds the
 * home-tab tests until the banner and the two-entry topic list are filled, then empties the queue
 * of started activities, so the next one a test reads comes from its own click. Server content
 * comes from the app.server system property, and post adds records there over HTTP before a screen
 * opens.
 */
package com.zalbero.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbero.android.activity.ActivityTypeActivity;
import com.zalbero.android.activity.BigImagePagerActivity;
import com.zalbero.android.activity.BusinessCardWebActivity;
import com.zalbero.android.activity.CaptureActivity;
import com.zalbero.android.activity.CommonWebActivity;
import com.zalbero.android.activity.CreateAcivitiesActivity;
import com.zalbero.android.activity.CrmCustomManagerActivity;
import com.zalbero.android.activity.Login2BindPhoneActivity;
import com.zalbero.android.activity.LoginActivity;
import com.zalbero.android.activity.LoginNewActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.MarketingPosterActivity;
import com.zalbero.android.activity.MarketingVideoActivity;
import com.zalbero.android.activity.MyActivityListActivity;
import com.zalbero.android.activity.NewEnterpriseCardActivity;
import com.zalbero.android.activity.NewMainActivity;
import com.zalbero.android.activity.NewModeforNewFraglayoutActivity;
import com.zalbero.android.activity.SplashActivity;
import com.zalbero.android.activity.WebAddressActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseSharepreference;
import com.zalbero.android.fragment.ActivityFragment;
import com.zalbero.android.fragment.HomeFragment;
import com.zalbero.android.fragment.MeFragment;
import com.zalbero.android.fragment.PosterListFragment;
import com.zalbero.android.lamiyun.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests for the main screen, its home tab, web pages and QR codes. */
public class HomeTest extends AppTestBase {

    /** The main screen that the app's start opens for the stored user. */
    private static MainActivity fromStart() throws Exception {
        // Sets up SplashActivity, takes the activity it started next and launches that. The result
        // is taken as MainActivity, so callers need the splash screen to route there, which home
        // arranges by signing in first.
        return launch(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    /** The main screen of a signed-in user, from the app's start, once the home lists are in. */
    private MainActivity home() throws Exception {
        // Signing in must come before fromStart because the splash screen routes by the user
        // stored at the moment it runs.
        signIn();
        return loaded(fromStart());
    }

    /** The main screen once its home tab shows the banner and the topic list. */
    private static MainActivity loaded(MainActivity main) {
        // Both views fill from server replies, so the condition looks them up again on every
        // check: banner is null while the loading view holds the slot, and the topic list must
        // reach exactly two entries.
        waitFor(() -> banner(main) != null && banner(main).getAdapter() != null
                && ((ListView) main.findViewById(R.id.second_noscrolllistview)).getAdapter().getCount() == 2);
        // The main screen asks for its permissions first; that request is not a screen of the app.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** The banner's pages, or null while the home tab shows its loading view in their place. */
    private static ViewPager banner(Activity main) {
        // Returns null while the layout has no home_banner1 container; the pages are taken as its
        // first child, so any other view in slot 0 would fail the cast.
        ViewGroup banner = main.findViewById(R.id.home_banner1);
        return banner == null ? null : (ViewPager) banner.getChildAt(0);
    }

    /** Taps the banner's page at position and returns the screen it starts. */
    private static Intent tapBanner(Activity main, int position) {
        ViewPager pager = banner(main);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
        // instantiateItem builds the page through the pager's adapter rather than finding it on
        // screen, so positions the pager has not laid out can be tapped too; the result is null
        // when the click started nothing, as position 1 does.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Yields the fully qualified class name to compare with Class.getName(); an implicit
        // intent has no component and would throw NullPointerException here.
        return intent.getComponent().getClassName();
    }

    private static String loadedUrl(Activity web) {
        // Reads the last URL that Robolectric's shadow recorded for the web_view, which reflects
        // the loadUrl call the screen made, not a fetched page.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void signedInUserSwitchesTheFourTabsAndCachesTheShareInfo() throws Exception {
        server.Users.User user = signIn();
        // The card is published before the app starts so that the startup fetch already finds the
        // company name, address and contact for this uuid.
        post("businesscard.publish", "uuid", user.uuid, "companyName", "好味面馆", "address", "解放路8号", "contact", "0571-8888");
        MainActivity main = fromStart();
        BaseSharepreference prefs = BaseApplication.getInstance().getBaseSharePreference();
        waitFor(() -> "好味面馆".equals(prefs.readcompanynanme()));
        assertEquals("解放路8号", prefs.readcompanyadress());
        // Only the suffix is checked: the stored QR value must end with the user's uuid, whatever
        // precedes it.
        assertTrue(prefs.readcompanyQrcCode().endsWith(user.uuid));

        assertTrue(HomeFragment.getInstance().isVisible());
        // tabs[i] pairs with shown[i]: clicking the i-th tab must show exactly that fragment and
        // hide the other three, and the loop ends on the home tab so the screen is back where it
        // started.
        int[] tabs = {R.id.fragment_meixian, R.id.fragment2, R.id.fragment4, R.id.fragment1};
        Fragment[] shown = {PosterListFragment.getInstance(), ActivityFragment.getInstance(), MeFragment.getInstance(),
                HomeFragment.getInstance()};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Fragment transactions from the click are queued; running them now makes isVisible
            // reflect the switch before the checks below.
            main.getSupportFragmentManager().executePendingTransactions();
            for (Fragment tab : shown) {
                assertEquals(tab == shown[i], tab.isVisible());
            }
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        // Each tab shows what the server holds: the poster topics, the unread welcome message.
        waitFor(() -> main.findViewById(R.id.recycle_enterprise) != null
                && ((ListView) main.findViewById(R.id.recycle_enterprise)).getAdapter().getCount() == 2);
        // The view is held once while the condition rereads its text, because the unread count
        // only appears after its reply arrives.
        TextView unread = main.findViewById(R.id.the_message_number);
        waitFor(() -> "1".equals(unread.getText().toString()));
        // Nothing was drained since fromStart, so the first queued start is still the permissions
        // request the main screen made on opening; the tab clicks added nothing ahead of it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());

        // Back once warns, back again within two seconds quits.
        pressBack(main);
        assertEquals("再按一次,退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        // The second press comes at once, well inside the two-second window, so it finishes the
        // activity instead of showing the toast again.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private static void pressBack(Activity activity) {
        // Both halves of a key press are dispatched so the screen sees a complete press, whichever
        // of the two events its back handling reacts to.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void bannerAndTopicEntriesOpenByTheirType() throws Exception {
        MainActivity main = home();
        ListView topics = main.findViewById(R.id.second_noscrolllistview);
        // Row 0 is built through the adapter with no recycled view and clicked, which fires the
        // row view's own listener; the web page it opens is checked by title and by the tail of
        // its URL.
        topics.getAdapter().getView(0, null, topics).performClick();
        CommonWebActivity page = launch(nextStarted(main));
        assertEquals("节日海报合集", title(page));
        assertTrue(loadedUrl(page).endsWith("m=h5&mid=21&f=contents&id=12"));

        // Five slides in all; positions 0, 2, 3 and 4 each open a different screen, and position 1
        // is covered by its own test.
        assertEquals(5, banner(main).getAdapter().getCount());
        assertEquals(CommonWebActivity.class.getName(), screen(tapBanner(main, 0)));
        Intent templates = tapBanner(main, 2);
        assertEquals(ActivityTypeActivity.class.getName(), screen(templates));
        // The expected category id is taken from the server's linkage data for that category
        // rather than written out, so it matches whatever id the server assigned.
        assertEquals(server.linkage.id("3978", "0", "开业庆典"), templates.getStringExtra("classid"));
        assertEquals(MarketingPosterActivity.class.getName(), screen(tapBanner(main, 3)));
        assertEquals(NewEnterpriseCardActivity.class.getName(), screen(tapBanner(main, 4)));
    }

    @Test
    public void posterOfTheBannerIsDownloadedRecordedAndOpenedInTheEditor() throws Exception {
        MainActivity main = home();
        // Tapping the poster slide starts nothing directly; it only shows a confirmation dialog,
        // and the editor opens from that dialog's positive button.
        assertEquals(null, tapBanner(main, 1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start comes from the dialog's click handler, after the poster is fetched, so it is
        // read from the main screen's queue rather than from tapBanner.
        Intent editor = nextStarted(main);
        assertEquals(NewModeforNewFraglayoutActivity.class.getName(), screen(editor));
        // position is 1 on the first open and 0 on the second one from the database record
        // (checked below), so this extra tells the download path from the stored one.
        assertEquals(1, editor.getIntExtra("position", -1));
        File unzipped = new File(editor.getStringExtra("addressname"));
        // addressname names the directory the poster was unpacked into; finding poster_1001.json
        // in it shows the unpacking ran.
        assertTrue(Arrays.asList(unzipped.list()).contains("poster_1001.json"));

        // Recorded in the database: the second time it opens from there without a download.
        tapBanner(main, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent again = nextStarted(main);
        assertEquals(0, again.getIntExtra("position", -1));
        // The same path on the second open shows the recorded directory is reused rather than
        // unpacked again.
        assertEquals(unzipped.getPath(), again.getStringExtra("addressname"));
    }

    @Test
    public void eventIsStartedBlankOrFromATemplateCategory() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.home_createmarket_lly).performClick();
        // The popup window's content view is fetched once and reused after the shortcut is clicked
        // again, so both clicks act on the same view tree.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.create_blank).performClick();
        // The blank option opens the event editor with no template.
        assertEquals(CreateAcivitiesActivity.class.getName(), screen(nextStarted(main)));

        main.findViewById(R.id.home_createmarket_lly).performClick();
        popup.findViewById(R.id.create_demo).performClick();
        AdapterView<?> types = popup.findViewById(R.id.activity_noGridView);
        // The categories come with their own reply (linkage.all), which loaded() does not wait for.
        waitFor(() -> types.getAdapter().getCount() > 0);
        // The grid is hidden until create_demo is clicked; this checks that the click revealed it.
        assertEquals(View.VISIBLE, types.getVisibility());
        // Row 0 is built through the adapter to read its label, because the grid may not be laid
        // out yet.
        assertEquals("开业庆典", ((TextView) types.getAdapter().getView(0, null, types).findViewById(R.id.activity_popup_name)).getText());
        // performItemClick with a null view still runs the grid's item listener for position 0,
        // which opens that category's templates with its label in the name extra.
        types.performItemClick(null, 0, 0);
        Intent tpls = nextStarted(main);
        assertEquals(ActivityTypeActivity.class.getName(), screen(tpls));
        assertEquals("开业庆典", tpls.getStringExtra("name"));
    }

    @Test
    public void shortcutsOpenTheirScreensForASignedInUser() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.home_myactivity_ll).performClick();
        // Each shortcut is clicked and its started activity read at once, so every click must
        // start exactly one screen.
        assertEquals(MyActivityListActivity.class.getName(), screen(nextStarted(main)));
        main.findViewById(R.id.home_poster_ll).performClick();
        assertEquals(MarketingPosterActivity.class.getName(), screen(nextStarted(main)));
        main.findViewById(R.id.home_cmanager_lly).performClick();
        assertEquals(CrmCustomManagerActivity.class.getName(), screen(nextStarted(main)));
        main.findViewById(R.id.home_card_lly).performClick();
        BusinessCardWebActivity card = launch(nextStarted(main));
        assertEquals("微主页", title(card));
        String uuid = BaseApplication.getInstance().getBaseSharePreference().readUuId();
        // The card page's URL carries the stored uuid and share=app, so it is compared against the
        // uuid read back from preferences.
        assertTrue(loadedUrl(card).endsWith("h5.php?m=businesscard&uuid=" + uuid + "&share=app"));
        card.findViewById(R.id.right_text).performClick();
        // right_text in the card page's title bar opens the card editor.
        assertEquals(NewEnterpriseCardActivity.class.getName(), screen(nextStarted(card)));
    }

    @Test
    public void shortcutsAndPosterListAskASignedOutUserToLogIn() throws Exception {
        // Launched directly without signIn, so no user is stored; loaded still succeeds because
        // the banner and topics come without a login.
        MainActivity main = loaded(launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        for (int shortcut : new int[]{R.id.home_createmarket_lly, R.id.home_myactivity_ll, R.id.home_poster_ll,
                R.id.home_card_lly, R.id.home_cmanager_lly}) {
            main.findViewById(shortcut).performClick();
            // Every one of the five shortcuts routes a signed-out user to LoginNewActivity instead
            // of its own screen.
            assertEquals(LoginNewActivity.class.getName(), screen(nextStarted(main)));
        }
        // Slide 3, which opens the poster screen when signed in, sends a signed-out user to phone
        // binding instead.
        assertEquals(Login2BindPhoneActivity.class.getName(), screen(tapBanner(main, 3)));
    }

    @Test
    public void sharedPageOffersSharing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("url", "https://share.example/h5.php?m=activity&id=1").putExtra("title", "开业庆典")
                .putExtra("description", "到店八折").putExtra("imgurl", "https://oss.example/a.png").putExtra("is_share", "is_share");
        CommonWebActivity page = launch(intent);
        // The url extra is loaded exactly as given.
        assertEquals("https://share.example/h5.php?m=activity&id=1", loadedUrl(page));
        page.findViewById(R.id.right_text).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void olderWebMainScreenOpensItsShortcutsAndLinksNatively() throws Exception {
        signIn();
        NewMainActivity web = launch(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        WebView view = web.findViewById(R.id.newmain_webview);
        // The web main screen loads the server's mobile page and puts native shortcuts around it.
        assertEquals("https://www.app.example/statics/MX_mobile/", shadowOf(view).getLastLoadedUrl());
        web.findViewById(R.id.second_title_one_lly).performClick();
        assertEquals(MarketingVideoActivity.class.getName(), screen(nextStarted(web)));
        // Calling the WebViewClient's shouldOverrideUrlLoading directly acts as the page following
        // a link; a link ending in poster opens MarketingPosterActivity natively.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.app.example/statics/MX_mobile/poster");
        assertEquals(MarketingPosterActivity.class.getName(), screen(nextStarted(web)));

        // Saving an empty user id makes the screen treat the user as signed out, so the next
        // shortcut opens LoginActivity instead of its screen.
        BaseApplication.getInstance().getBaseSharePreference().saveUserId("");
        web.findViewById(R.id.second_title_for_lly).performClick();
        assertEquals(LoginActivity.class.getName(), screen(nextStarted(web)));
    }

    @Test
    public void scannedWebAddressOpensItsPageAndOtherTextIsShown() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.right_layout).performClick();
        CaptureActivity scan = launch(nextStarted(main));
        // Camera.open returns Robolectric's shadow camera; its preview size fixes the frame
        // dimensions the scanner decodes.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A blank buffer of preview size in YUV 4:2:0 layout (width*height*3/2 bytes, so a 640x480
        // preview would give 460800) holds no code, so nothing starts.
        scan.onPreviewFrame(new byte[size.width * size.height * 3 / 2], camera);
        assertEquals(null, shadowOf(scan).getNextStartedActivity());

        // A frame carrying a web address starts CommonWebActivity with that address as its url
        // extra and finishes the scanner.
        scan.onPreviewFrame(frame("https://share.example/h5.php?m=activity&id=7", size), camera);
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), screen(page));
        assertEquals("https://share.example/h5.php?m=activity&id=7", page.getStringExtra("url"));
        assertTrue(scan.isFinishing());

        // A fresh scanner is launched because the first one has finished; text that is not a web
        // address is shown in capture_result instead of starting a screen.
        CaptureActivity text = launch(new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class));
        text.onPreviewFrame(frame("E20240001", size), camera);
        assertEquals("E20240001", ((TextView) text.findViewById(R.id.capture_result)).getText().toString());
    }

    @Test
    public void webAddressBecomesAQrImage() throws Exception {
        WebAddressActivity qr = launch(new Intent(RuntimeEnvironment.getApplication(), WebAddressActivity.class));
        qr.findViewById(R.id.bt_generate).performClick();
        // Generating with the field empty only shows this toast.
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());

        ((EditText) qr.findViewById(R.id.edit_webaddress)).setText("https://share.example/card?u=1");
        qr.findViewById(R.id.bt_generate).performClick();
        ImageView image = qr.findViewById(R.id.image_qrcode);
        // The QR image is set asynchronously, so the condition polls the ImageView until it has a
        // drawable.
        waitFor(() -> image.getDrawable() != null);
        qr.findViewById(R.id.right_text).performClick();
        // right_text hands the image back with result code 20 and the saved file's path in the
        // qrcode extra; a length above zero shows the file was written.
        assertEquals(20, shadowOf(qr).getResultCode());
        assertTrue(new File(shadowOf(qr).getResultIntent().getStringExtra("qrcode")).length() > 0);
    }

    @Test
    public void imagesAreShownFullScreenFromTheTappedOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigImagePagerActivity.class)
                .putStringArrayListExtra("get_Image_Path", new ArrayList<>(Arrays.asList("https://oss.example/1.png", "https://oss.example/2.png")))
                .putExtra("position", 1);
        BigImagePagerActivity pager = launch(intent);
        // Opening at position 1 of two images shows the second one; the index text is one-based,
        // as page/total.
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.big_image_index)).getText().toString());
        ViewPager pages = pager.findViewById(R.id.big_image_pager);
        pages.setCurrentItem(0);
        // The index follows the page change, so it reads 1/2 after moving to page 0.
        assertEquals("1/2", ((TextView) pager.findViewById(R.id.big_image_index)).getText().toString());
        ((View) pages.getAdapter().instantiateItem(pages, 0)).performClick();
        // Tapping a page closes the viewer.
        assertTrue(pager.isFinishing());
    }

    /** Posts the form fields (name, value, ...) to api.php?m=endpoint of the stand-in server. */
    private static void post(String endpoint, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        // fields alternate name and value, so an odd count throws ArrayIndexOutOfBoundsException
        // at fields[i + 1]. Only the values are URL-encoded, so names must already be form-safe:
        // ("uuid", "u1", "companyName", "A B") gives uuid=u1&companyName=A+B.
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // The base address is the app.server system property, and the endpoint is appended
        // unencoded after m=.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.server") + "/api.php?m=" + endpoint).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Only the status code is checked; the reply body is never read.
        assertEquals(200, http.getResponseCode());
    }
}
