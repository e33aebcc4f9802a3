/*
 * Robolectric tests that drive the app's poster features through its screens: the main screen's
 * poster tab, the category and topic lists, the template editor with its background, sticker,
 * text, photo and QR code tools, and then saving, sharing and cover picking. The static helpers
 * item, pager, rows and list wrap waitFor conditions, so a test gets a list or pager only once it
 * is laid out with the expected count. posterTab, categories and edit chain together to reach an
 * open editor. Robolectric only records the intents an activity starts, so each test launches the
 * next screen from nextStarted and hands results back with shadowOf(...).receiveResult. The tests
 * set and read data on the server inherited from AppTestBase.
 */
package com.zalbero.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.zalbero.android.activity.ActivityPhotoSelectActivity;
import com.zalbero.android.activity.HotVideoListActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.MarketingPosterActivity;
import com.zalbero.android.activity.MyMarkedNewActivity;
import com.zalbero.android.activity.NewModeforNewFraglayoutActivity;
import com.zalbero.android.activity.PosterShareActivity;
import com.zalbero.android.activity.PostermaterialActivity;
import com.zalbero.android.activity.SettingFengmianActivity;
import com.zalbero.android.activity.SplashActivity;
import com.zalbero.android.activity.StickerLibaryActivity;
import com.zalbero.android.activity.TextLibraryActivity;
import com.zalbero.android.activity.TextlibsSearchActivity;
import com.zalbero.android.activity.WebAddressActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.FontTypeBeanDao;
import com.zalbero.android.bean.MarkerZipBeanDao;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.TestPicActivity;
import com.zalbero.android.utils.UserImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sticker.Sticker;
import com.sticker.StickerView;
import com.sticker.TextSticker;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fixes each test's screen at 400 by 800 dp. Sticker taps at half the layer's width and height,
 * and the number of list children laid out, then depend on a known size.
 */
@Config(qualifiers = "w400dp-h800dp")
public class PostersTest extends AppTestBase {

    /**
     * The item at index of the screen's list of that id that is on screen (a pager lays out the
     * lists of its neighbour pages too), once the list is shown with that many laid out.
     */
    private static View item(Activity screen, int id, int index) {
        // A one-element array, because a lambda may not assign a local variable; the condition
        // stores the list it finds here.
        RecyclerView[] list = new RecyclerView[1];
        // The assignment sits inside the condition, so the list kept is the one from the check
        // that finally succeeded, not from an earlier check that returned null.
        waitFor(() -> (list[0] = (RecyclerView) CardsTest.shownWithId(screen.getWindow().getDecorView(), id)) != null);
        return item(list[0], index);
    }

    /** The screen's pager, once it is shown (not the loading view in its place) with that many pages. */
    private static ViewPager pager(Activity screen, int pages) {
        // Holder array for the same reason as in item: the lambda writes the pager it finds.
        ViewPager[] pager = new ViewPager[1];
        // The page count must match exactly. For example, pager(categories, 3) keeps waiting while
        // the adapter is missing or reports fewer or more than three tabs.
        waitFor(() -> (pager[0] = screen.findViewById(R.id.second_pager_post)) != null
                && pager[0].getAdapter() != null && pager[0].getAdapter().getCount() == pages);
        return pager[0];
    }

    /** The recycler's item at index, once the list has that many, laid out. */
    private static View item(RecyclerView list, int index) {
        // The item count and the child count are both checked because an adapter can report items
        // before the RecyclerView lays them out. getChildAt counts only laid-out children, so
        // item(list, 1) waits for at least two children.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > index && list.getChildCount() > index);
        return list.getChildAt(index);
    }

    /** From the start, the main screen of the signed-in user (signed in here unless the test did), on the poster tab. */
    private MainActivity posterTab() throws Exception {
        // Signs in only when no user id is stored, so a test that already called signIn keeps its
        // own user and its server data.
        if (TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
            signIn();
        }
        // As after the user allowed what the main screen asks for.
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the app's manifest requests, so the main screen's permission
        // requests succeed without a dialog.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // setup() runs the splash screen through create, start and resume. The main screen is then
        // launched from the intent the splash screen started, not built directly.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = launch(nextStarted(splash));
        // Tapping fragment_meixian switches to the poster tab, whose entry list recycler_entry
        // appears only once that tab is shown.
        main.findViewById(R.id.fragment_meixian).performClick();
        waitFor(() -> main.findViewById(R.id.recycler_entry) != null);
        return main;
    }

    @Test
    public void browsePosterCategoriesAndTopics() throws Exception {
        // Entry 0 on the poster tab opens the category screen; the topics come from the main
        // screen's recycle_enterprise list.
        MainActivity main = posterTab();
        item(main, R.id.recycler_entry, 0).performClick();
        Intent tabs = nextStarted(main);
        assertEquals(MarketingPosterActivity.class.getName(), tabs.getComponent().getClassName());

        MarketingPosterActivity categories = launch(tabs);
        ViewPager pager = pager(categories, 3);
        // Tab 0 must be the festival category, which the later assertions and the categories
        // helper rely on.
        assertEquals("节日", pager.getAdapter().getPageTitle(0));
        // The festival category shows its two sub-categories behind an "all" tab, and all its posters.
        list(categories, R.id.second_five_gridview, 2);

        // Taps the second of the two topic rows, passing no view, with position and id both 1.
        rows(main, R.id.recycle_enterprise, 2).performItemClick(null, 1, 1);
        Intent open = nextStarted(main);
        assertEquals(HotVideoListActivity.class.getName(), open.getComponent().getClassName());
        HotVideoListActivity topic = launch(open);
        list(topic, R.id.second_five_gridview, 2);
    }

    /** The poster category screen on its first tab (festival: posters 2001 old format, 2002 new format). */
    private MarketingPosterActivity categories() throws Exception {
        // Reuses posterTab, so a caller that signed in first keeps that user.
        MainActivity main = posterTab();
        item(main, R.id.recycler_entry, 0).performClick();
        return launch(nextStarted(main));
    }

    /** Taps the poster at index of the category screen and opens the editor that it starts. */
    private NewModeforNewFraglayoutActivity edit(MarketingPosterActivity categories, int index) throws Exception {
        // The index counts laid-out posters on the visible page: 0 is the old-format template, 1
        // the new-format one.
        item(categories, R.id.second_five_gridview, index).performClick();
        Intent editor = nextStarted(categories);
        // Checked before launching, so a tap that opened any other screen fails here instead of
        // failing as a cast.
        assertEquals(NewModeforNewFraglayoutActivity.class.getName(), editor.getComponent().getClassName());
        return launch(editor);
    }

    @Test
    public void openTemplatesOfBothFormatsDownloadingEachOnce() throws Exception {
        MarketingPosterActivity categories = categories();
        // 401 and 10001 are view ids the old template gives its contact line and its QR code; they
        // exist only after the template has loaded.
        NewModeforNewFraglayoutActivity old = edit(categories, 0);
        // The old format: its contact line and QR code are on the canvas.
        waitFor(() -> old.findViewById(401) != null);
        assertEquals("电话：010-12345678", ((TextView) old.findViewById(401)).getText().toString());
        assertNotNull(old.findViewById(10001));

        // The new format uses other view ids: 602 for a text and 501 for the photo cell.
        NewModeforNewFraglayoutActivity fresh = edit(categories, 1);
        waitFor(() -> fresh.findViewById(602) != null);
        assertEquals("中秋礼盒 团圆价", ((TextView) fresh.findViewById(602)).getText().toString());
        assertNotNull(fresh.findViewById(501));

        // Both are recorded; opening one again needs no download.
        MarkerZipBeanDao records = new DaoMaster(new DaoMaster.DevOpenHelper(categories, "poster_zip.db", null)
                .getWritableDb()).newSession(IdentityScopeType.None).getMarkerZipBeanDao();
        // One record per template opened: two after opening both.
        assertEquals(2, records.queryBuilder().list().size());
        // With the server stopped, reopening the first template can only succeed from what was
        // stored on the first open.
        server.stop();
        NewModeforNewFraglayoutActivity again = edit(categories, 0);
        waitFor(() -> again.findViewById(401) != null);
        // Still two, so the second open added no duplicate record.
        assertEquals(2, records.queryBuilder().list().size());
    }

    /** The editor's sticker layer (inside the canvas, the last one laid out). */
    private static StickerView layer(NewModeforNewFraglayoutActivity editor) {
        // The canvas's last child is the poster; the sticker layer is searched among the poster's
        // children.
        LinearLayout canvas = editor.findViewById(R.id.linear_this);
        ViewGroup poster = (ViewGroup) canvas.getChildAt(canvas.getChildCount() - 1);
        // Returns the first StickerView child, or null if the poster has none.
        for (int i = 0; i < poster.getChildCount(); i++) {
            if (poster.getChildAt(i) instanceof StickerView) {
                return (StickerView) poster.getChildAt(i);
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same moment; with metaState 0 the event carries no
        // modifier keys.
        long now = SystemClock.uptimeMillis();
        // dispatchTouchEvent runs the view's full touch handling, as a finger would.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void editBackgroundAndStickers() throws Exception {
        NewModeforNewFraglayoutActivity editor = edit(categories(), 0);
        waitFor(() -> editor.findViewById(401) != null);
        StickerView stickers = layer(editor);

        // A recommended background replaces the template's picture.
        editor.findViewById(R.id.the_fourth).performClick();
        // The template's picture is the first child of the poster that holds the sticker layer.
        ImageView picture = (ImageView) ((ViewGroup) stickers.getParent()).getChildAt(0);
        Drawable before = picture.getDrawable();
        item(editor, R.id.recycler_mode, 1).performClick();
        // Compared by identity, so the wait ends only when a different drawable object is set.
        waitFor(() -> picture.getDrawable() != before);

        // A recommended sticker is added in the middle of the poster and selected.
        editor.findViewById(R.id.the_one).performClick();
        // Entry 1 of recycler_mode_color is a recommended sticker; entry 0 is the library, opened
        // further down.
        item(editor, R.id.recycler_mode_color, 1).performClick();
        // handlingSticker is the StickerView's public field for the selected sticker; it is
        // non-null once the new sticker is selected.
        waitFor(() -> stickers.handlingSticker != null);
        Sticker added = stickers.handlingSticker;
        assertEquals("s1", added.getStickerId());

        // Dragged away, then tapped: the similar stickers of its category are offered, and one replaces it.
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f;
        touch(stickers, MotionEvent.ACTION_DOWN, x, y);
        touch(stickers, MotionEvent.ACTION_MOVE, x + 80, y + 80);
        touch(stickers, MotionEvent.ACTION_UP, x + 80, y + 80);
        // Nothing is left where it was.
        touch(stickers, MotionEvent.ACTION_DOWN, x, y);
        touch(stickers, MotionEvent.ACTION_UP, x, y);
        assertNull(stickers.handlingSticker);
        // A tap on the moved position selects the sticker again, which shows its similar stickers.
        touch(stickers, MotionEvent.ACTION_DOWN, x + 80, y + 80);
        touch(stickers, MotionEvent.ACTION_UP, x + 80, y + 80);
        // The similar-sticker list is the last child of the poster holding the layer.
        RecyclerView similar = (RecyclerView) ((ViewGroup) stickers.getParent()).getChildAt(((ViewGroup) stickers.getParent()).getChildCount() - 1);
        // Exactly one similar sticker is offered for this category.
        waitFor(() -> similar.getAdapter().getItemCount() == 1);
        item(similar, 0).performClick();
        // The replacement becomes the selected sticker, so the field no longer holds the added
        // one.
        waitFor(() -> stickers.handlingSticker != added);

        // From the sticker library: a category's sticker is added as a new one.
        item(editor, R.id.recycler_mode_color, 0).performClick();
        Intent open = nextStarted(editor);
        StickerLibaryActivity library = launch(open);
        ViewPager pager = pager(library, 3);
        // Selects the third tab; its title is checked next.
        pager.setCurrentItem(2);
        assertEquals("装饰", pager.getAdapter().getPageTitle(2));
        // Its three stickers, the only page with three.
        RecyclerView[] decorations = new RecyclerView[1];
        // The pager also lays out the pages next to the current one, so every child page is
        // searched for the list holding three items.
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView list = pager.getChildAt(i).findViewById(R.id.second_five_gridview);
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0) {
                    decorations[0] = list;
                }
            }
            return decorations[0] != null;
        });
        // Kept so the wait below can tell when the library's sticker has been added as a new
        // selection.
        Sticker similarOne = stickers.handlingSticker;
        decorations[0].getChildAt(0).performClick();
        // Picking a sticker finishes the library with a result, which is handed back to the editor
        // by hand.
        assertTrue(library.isFinishing());
        shadowOf(editor).receiveResult(open, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        waitFor(() -> stickers.handlingSticker != similarOne);
        // The decoration page's first sticker has the id s3.
        assertEquals("s3", stickers.handlingSticker.getStickerId());
    }

    /** The content of the popup that the screen showed last. */
    private static View popup() {
        // Waits for any popup window the application has shown, then returns the content view of
        // the latest one.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void editTextWithFontColourAndTextLibrary() throws Exception {
        NewModeforNewFraglayoutActivity editor = edit(categories(), 0);
        waitFor(() -> editor.findViewById(401) != null);
        StickerView stickers = layer(editor);
        // The edit popup shows the font list that the editor holds when it opens: the one loaded at the start.
        FontTypeBeanDao fontRows = new DaoMaster(new DaoMaster.DevOpenHelper(editor, "font_type.db", null)
                .getWritableDb()).newSession(IdentityScopeType.None).getFontTypeBeanDao();
        // More than one font row must exist before the editor opens its popup, because the popup
        // shows the list held when the editor opened.
        waitFor(() -> fontRows.count() > 1);

        // A single-line text, edited by a double tap.
        editor.findViewById(R.id.the_two).performClick();
        // Entry 0 of recycler_mode_text adds a single-line text sticker with the placeholder text
        // asserted below.
        item(editor, R.id.recycler_mode_text, 0).performClick();
        waitFor(() -> stickers.handlingSticker instanceof TextSticker);
        TextSticker text = (TextSticker) stickers.handlingSticker;
        assertEquals("双击修改文字", text.getText());
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f;
        // Two down and up pairs at the same spot in quick succession form the double tap that
        // opens the edit popup.
        for (int i = 0; i < 2; i++) {
            touch(stickers, MotionEvent.ACTION_DOWN, x, y);
            touch(stickers, MotionEvent.ACTION_UP, x, y);
        }
        View edit = popup();
        ((EditText) edit.findViewById(R.id.edittext_content_alter)).setText("开业大吉");
        assertEquals("开业大吉", text.getText());

        // Its colour, and a font that is downloaded once and then used.
        waitFor(() -> edit.findViewById(R.id.gridview_colors) != null && edit.findViewById(R.id.listview_font_type) != null);
        GridView colours = edit.findViewById(R.id.gridview_colors);
        // Colour position 2 gives the sticker's paint the colour #E8383D.
        colours.performItemClick(null, 2, 2);
        assertEquals(Color.parseColor("#E8383D"), text.getPaint().getColor());
        ListView fonts = edit.findViewById(R.id.listview_font_type);
        waitFor(() -> fonts.getAdapter().getCount() > 1);
        // Font position 1; the download state of the row at index 1 becomes "2" once the font is
        // downloaded and applied.
        fonts.performItemClick(null, 1, 1);
        waitFor(() -> "2".equals(fontRows.queryBuilder().list().get(1).getDownloadState()));
        // The sticker's paint then holds a typeface.
        assertNotNull(text.getPaint().getTypeface());

        // A text from the library: picked in a category, or found by searching. The tool panel that
        // the edit hid is shown again.
        edit.findViewById(R.id.image_ok).performClick();
        editor.findViewById(R.id.image_close).performClick();
        // Entry 2 of recycler_mode_text opens the text library as a separate screen.
        item(editor, R.id.recycler_mode_text, 2).performClick();
        Intent open = nextStarted(editor);
        TextLibraryActivity library = launch(open);
        ListView texts = library.findViewById(R.id.textlibrary_rv);
        // The library's first category holds three texts; the one at position 1 fills the content
        // field.
        waitFor(() -> texts.getAdapter().getCount() == 3);
        texts.performItemClick(null, 1, 1);
        EditText chosen = library.findViewById(R.id.textlibrary_content_et);
        assertEquals("花好月圆，阖家团圆。", chosen.getText().toString());

        // The search screen is launched from the library, and its result goes back to the library,
        // not to the editor.
        library.findViewById(R.id.textlibrary_search_linear).performClick();
        Intent searching = nextStarted(library);
        TextlibsSearchActivity search = launch(searching);
        ((EditText) search.findViewById(R.id.search_title_tv)).setText("五折");
        search.findViewById(R.id.search_search_tv).performClick();
        ListView found = search.findViewById(R.id.textlibrary_rv);
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        // The searched text replaces the one chosen earlier in the library's content field.
        shadowOf(library).receiveResult(searching, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("全场五折，仅限今天！", chosen.getText().toString());

        // right_text confirms the library's text, and its result is handed to the editor.
        library.findViewById(R.id.right_text).performClick();
        shadowOf(editor).receiveResult(open, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        // Added as a new text sticker, so the selection differs from the earlier one.
        waitFor(() -> stickers.handlingSticker instanceof TextSticker && stickers.handlingSticker != text);
        assertEquals("全场五折，仅限今天！", ((TextSticker) stickers.handlingSticker).getText());

        // A text of the template is edited in place, with its colour.
        TextView phone = editor.findViewById(401);
        // A plain template text, not a sticker: one tap opens the same edit popup, which now
        // changes the TextView itself.
        phone.performClick();
        View template = popup();
        ((EditText) template.findViewById(R.id.edittext_content_alter)).setText("电话：400-800-8000");
        assertEquals("电话：400-800-8000", phone.getText().toString());
        waitFor(() -> template.findViewById(R.id.gridview_colors) != null);
        ((GridView) template.findViewById(R.id.gridview_colors)).performItemClick(null, 3, 3);
        // Colour position 3 gives the text the colour #FF9800.
        assertEquals(Color.parseColor("#FF9800"), phone.getCurrentTextColor());
    }

    /** Writes a small picture to the file and returns it. */
    private static File picture(File file) throws Exception {
        // Creates any missing folders; if they already exist, mkdirs does nothing and the file is
        // written anyway.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 40 ARGB bitmap written as PNG. PNG is lossless, so the quality value 100 has
            // no effect. try-with-resources closes the stream even if compress throws.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void replacePhotoAddQrCodesPreviewAndHelp() throws Exception {
        // Signs in first, so the event can be stored under this user's uid before the editor loads
        // it.
        server.Users.User user = signIn();
        JSONObject event = new JSONObject();
        event.put("activityid", "77");
        event.put("title", "周年庆");
        event.put("thumb", "");
        event.put("inputtime", "1704067200");
        event.put("status", "1");
        event.put("isDate", "0");
        event.put("enrolls", new JSONArray());
        // The server answers this user's event list with this single event.
        server.events.byUid.put(user.uid, new ArrayList<>(Collections.singletonList(event)));
        // Index 1 is the new-format template, whose photo cell has id 501.
        NewModeforNewFraglayoutActivity editor = edit(categories(), 1);
        waitFor(() -> editor.findViewById(501) != null);

        // The photo cell of the new format takes a photo from the album, then one from the camera.
        UserImageView cell = editor.findViewById(501);
        // The same cell is filled twice, first from the album and then from the camera, each
        // through its popup button.
        for (int from : new int[]{R.id.item_popupwindows_Photo, R.id.item_popupwindows_camera}) {
            // A tap at (5, 5) falls inside the cell and opens its photo popup.
            touch(cell, MotionEvent.ACTION_DOWN, 5, 5);
            touch(cell, MotionEvent.ACTION_UP, 5, 5);
            popup().findViewById(from).performClick();
            Intent pick = nextStarted(editor);
            Intent result = new Intent();
            if (from == R.id.item_popupwindows_Photo) {
                assertEquals(TestPicActivity.class.getName(), pick.getComponent().getClassName());
                // The album result carries the picture's path in the "uri" extra.
                result.putExtra("uri", picture(new File(editor.getCacheDir(), "album.png")).getPath());
            } else {
                // The camera writes to the uri the editor put in EXTRA_OUTPUT. The test writes the
                // picture into example/poster on external storage, under that uri's file name.
                Uri out = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                picture(new File(Environment.getExternalStorageDirectory(), "example/poster/" + out.getLastPathSegment()));
            }
            Drawable before = cell.getDrawable();
            // For the camera the result intent is empty: the picture is found by its file, not by
            // an extra.
            shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, result);
            // Each pass needs a new BitmapDrawable, so the camera picture must replace the album
            // one.
            assertTrue(cell.getDrawable() instanceof BitmapDrawable && cell.getDrawable() != before);
        }

        // QR codes, each as the poster's QR sticker: from a typed address, from my event, from my card.
        StickerView stickers = layer(editor);
        editor.findViewById(R.id.the_three).performClick();
        RecyclerView sources = editor.findViewById(R.id.recycler_mode_twocodebar);
        // Source 0 opens WebAddressActivity, where the typed address is turned into a QR code.
        item(sources, 0).performClick();
        Intent typing = nextStarted(editor);
        WebAddressActivity address = launch(typing);
        ((EditText) address.findViewById(R.id.edit_webaddress)).setText("https://shop.example/sale");
        address.findViewById(R.id.bt_generate).performClick();
        // bt_generate draws the QR code; confirming before it appears would return no code.
        waitFor(() -> ((ImageView) address.findViewById(R.id.image_qrcode)).getDrawable() != null);
        address.findViewById(R.id.right_text).performClick();
        shadowOf(editor).receiveResult(typing, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // The confirmed code is added to the layer as the selected sticker.
        Sticker link = stickers.handlingSticker;
        assertNotNull(link);

        // The event source lists the user's events once the editor has loaded them (activity.getList, at its start);
        // a tap before that only starts the load and shows nothing.
        repliesDelivered();
        // Source 1 shows a dialog listing the user's events; choosing one adds its QR code as a
        // new sticker.
        item(sources, 1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView events = ShadowDialog.getLatestDialog().findViewById(R.id.mycativity_list_recycler);
        item(events, 0).performClick();
        waitFor(() -> stickers.handlingSticker != link);
        Sticker fromEvent = stickers.handlingSticker;

        // Source 2 uses the card address stored in preferences, so it is stored before the tap.
        BaseApplication.getInstance().getBaseSharePreference().savecompanyQrcCode("https://card.example/u/1");
        item(sources, 2).performClick();
        waitFor(() -> stickers.handlingSticker != fromEvent);

        // Preview, then the help pictures.
        editor.findViewById(R.id.poseter_title_preview).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        editor.findViewById(R.id.poster_title).performClick();
        // The help dialog's content view holds the pager of help pictures as its first child.
        ViewPager help = (ViewPager) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> help.getAdapter() != null && help.getAdapter().getCount() == 3);
    }

    /** Answers the photo picker that the editor opened from its popup with a picture from the album. */
    private static void pickFromAlbum(NewModeforNewFraglayoutActivity editor) throws Exception {
        // Expects the photo popup to be open already; it is opened by tapping a photo cell or by
        // choosing the album as a QR source.
        popup().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = nextStarted(editor);
        // The picture is written into the editor's cache folder and passed by path in the "uri"
        // extra, as the album screen does.
        File photo = picture(new File(editor.getCacheDir(), "album.png"));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("uri", photo.getPath()));
    }

    @Test
    public void qrCodeFromTheAlbumFillsTheTappedPlaceholderAndTheNextPhotoItsCell() throws Exception {
        signIn();
        NewModeforNewFraglayoutActivity editor = edit(categories(), 1);
        // 601 is the new template's QR code placeholder; tapping it before choosing a source tells
        // the editor which placeholder to fill.
        waitFor(() -> editor.findViewById(601) != null);
        ImageView placeholder = editor.findViewById(601);
        Drawable before = placeholder.getDrawable();
        placeholder.performClick();
        // Source 3 takes the QR code from the album.
        item(editor.findViewById(R.id.recycler_mode_twocodebar), 3).performClick();
        pickFromAlbum(editor);
        // An album picture for a QR code goes through the system crop action before it is used.
        Intent crop = nextStarted(editor);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropped picture is read from the crop intent's output uri, so the test writes one
        // there; the result itself carries no data.
        picture(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(placeholder.getDrawable() instanceof BitmapDrawable && placeholder.getDrawable() != before);

        // After the placeholder is filled, a photo picked for the cell goes straight into the
        // cell, with no crop step.
        UserImageView cell = editor.findViewById(501);
        touch(cell, MotionEvent.ACTION_DOWN, 5, 5);
        touch(cell, MotionEvent.ACTION_UP, 5, 5);
        pickFromAlbum(editor);
        assertTrue(cell.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void saveUploadRecordShareCoverAndGoHome() throws Exception {
        server.Users.User user = signIn();
        NewModeforNewFraglayoutActivity editor = edit(categories(), 0);
        waitFor(() -> editor.findViewById(401) != null);
        // Save asks for confirmation first, and the positive button starts the save.
        editor.findViewById(R.id.poseter_title_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The poster is saved as a picture, uploaded and recorded as the user's; its share screen opens.
        Intent sharing = nextStarted(editor);
        assertEquals(PosterShareActivity.class.getName(), sharing.getComponent().getClassName());
        // picpath is the saved poster picture, which must be a non-empty file.
        String picture = sharing.getStringExtra("picpath");
        assertTrue(new File(picture).length() > 0);
        // The upload is recorded on the server as this user's poster, with an image path under
        // /files/2/.
        waitFor(() -> server.posters.saved(user.uid).size() == 1);
        assertTrue(server.posters.saved(user.uid).get(0).getString("img").startsWith("/files/2/"));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        PosterShareActivity share = launch(sharing);
        // The WeChat share succeeds at once; the zoom share first needs text in tv_share.
        share.findViewById(R.id.img_wx_share).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        share.findViewById(R.id.img_zoom_share).performClick();
        assertEquals("请填写分享内容", ShadowToast.getTextOfLatestToast());
        ((EditText) share.findViewById(R.id.tv_share)).setText("新品上市");
        share.findViewById(R.id.img_zoom_share).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // A share that fails (no QQ app, say) closes its progress dialog and says so.
        share.findViewById(R.id.img_qq_share).performClick();
        // The failure is delivered by calling the share screen's onError directly, with error code
        // 9 and an exception for the QQ platform.
        share.onError(ShareSDK.getPlatform(share, QQ.NAME), 9, new IllegalStateException("no client"));
        assertFalse(CustomProgress.dialogIshowing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // A cover picked from the frames of the source video.
        String video = new File(share.getCacheDir(), "made.mp4").getPath();
        // The cover screen reads its video path from preferences, so the path is stored before
        // opening it.
        BaseApplication.getInstance().getBaseSharePreference().saveSrcVideo(video);
        // A duration of 10000 ms with a frame each second gives ten frames.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        for (int i = 0; i < 10; i++) {
            // Timestamps are in microseconds, i * 1000000 for second i. Each frame is 16 + i
            // pixels wide, so the chosen frame can be told apart by its width.
            ShadowMediaMetadataRetriever.addFrame(video, i * 1000000L, Bitmap.createBitmap(16 + i, 16, Bitmap.Config.ARGB_8888));
        }
        share.findViewById(R.id.img_share).performClick();
        Intent choosing = nextStarted(share);
        SettingFengmianActivity covers = launch(choosing);
        LinearLayout frames = covers.findViewById(R.id.lly_contaner);
        // One child per frame, so ten children once all frames are laid out.
        waitFor(() -> frames.getChildCount() == 10);
        // Frame 3 is 16 + 3 = 19 pixels wide, which is the width the share screen's cover must
        // have.
        frames.getChildAt(3).findViewById(R.id.img_scroll).performClick();
        // Confirming finishes the cover screen with the chosen frame, which is handed back to the
        // share screen.
        covers.findViewById(R.id.right_Text_layout).performClick();
        shadowOf(share).receiveResult(choosing, shadowOf(covers).getResultCode(), shadowOf(covers).getResultIntent());
        assertEquals(19, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_share)).getDrawable()).getBitmap().getWidth());

        // gohome_postershare starts the main screen.
        share.findViewById(R.id.gohome_postershare).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(share).getComponent().getClassName());
    }

    /** The list view of the given id in the screen, once it is shown (not its loading view) with count rows. */
    private static ListView rows(Activity screen, int id, int count) {
        // The view is looked up again on each check because it may not exist yet; the row count
        // must match exactly.
        waitFor(() -> screen.findViewById(id) != null && ((ListView) screen.findViewById(id)).getAdapter() != null
                && ((ListView) screen.findViewById(id)).getAdapter().getCount() == count);
        return screen.findViewById(id);
    }

    /** The list of the given id in the screen, once its page is there and has count items. */
    private static RecyclerView list(Activity screen, int id, int count) {
        // Waits for the last expected item to be laid out, then takes its parent, the RecyclerView
        // on the shown page.
        RecyclerView list = (RecyclerView) item(screen, id, count - 1).getParent();
        // An exact check: waiting for the last item proves at least count items, and this rejects
        // more.
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void screensOpenedByIntentListPicturesMadePostersAndTopics() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Recommended pictures of the first category (festival).
        list(launch(new Intent(app, ActivityPhotoSelectActivity.class)), R.id.no_scroll_recyclerView, 2);

        // The made-by-me tabs; the poster tab lists what poster.posterList answers without a category.
        MyMarkedNewActivity made = launch(new Intent(app, MyMarkedNewActivity.class));
        assertEquals("海报", ((ViewPager) made.findViewById(R.id.second_pager_post)).getAdapter().getPageTitle(0));
        // The poster tab lists five made posters, and a tap on the first shows the toast "点击事件".
        item(list(made, R.id.second_five_gridview, 5), 0).performClick();
        assertEquals("点击事件", ShadowToast.getTextOfLatestToast());

        // JumpType "1" makes the materials screen show the topic rows in recycle_enterprise.
        PostermaterialActivity materials = launch(new Intent(app, PostermaterialActivity.class).putExtra("JumpType", "1"));
        rows(materials, R.id.recycle_enterprise, 2).performItemClick(null, 0, 0);
        // The first topic passes its poster ids as a comma-separated string and its title as
        // extras.
        Intent topic = nextStarted(materials);
        assertEquals("2001,2002", topic.getStringExtra("dataIds"));
        assertEquals("节日海报精选", topic.getStringExtra("title"));
    }

    @Test
    public void textLibraryWantsAChosenTextAndSearchAKeyword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TextLibraryActivity library = launch(new Intent(app, TextLibraryActivity.class));
        ((EditText) library.findViewById(R.id.textlibrary_content_et)).setText("   ");
        library.findViewById(R.id.right_text).performClick();
        assertEquals("请先选择文字内容", ShadowToast.getTextOfLatestToast());
        assertFalse(library.isFinishing());

        TextlibsSearchActivity search = launch(new Intent(app, TextlibsSearchActivity.class));
        ((EditText) search.findViewById(R.id.search_title_tv)).setText(" ");
        search.findViewById(R.id.search_search_tv).performClick();
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_title_tv)).setText("没有这句");
        search.findViewById(R.id.search_search_tv).performClick();
        waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
