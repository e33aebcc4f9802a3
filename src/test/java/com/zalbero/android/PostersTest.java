package com.zalbero.android;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbero.android.activity.HotVideoListActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.MarketingPosterActivity;
import com.zalbero.android.activity.NewModeforNewFraglayoutActivity;
import com.zalbero.android.activity.SplashActivity;
import com.zalbero.android.activity.StickerLibaryActivity;
import com.zalbero.android.activity.TextLibraryActivity;
import com.zalbero.android.activity.TextlibsSearchActivity;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.FontTypeBeanDao;
import com.zalbero.android.bean.MarkerZipBeanDao;
import com.zalbero.android.lamiyun.R;

import com.sticker.Sticker;
import com.sticker.StickerView;
import com.sticker.TextSticker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w400dp-h800dp")
public class PostersTest extends AppTestBase {

    /** The recycler's item at index, once the list has that many, laid out. */
    private static View item(RecyclerView list, int index) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > index && list.getChildCount() > index);
        return list.getChildAt(index);
    }

    /** The main screen of a signed-in user, from the start, on the poster tab. */
    private MainActivity posterTab() throws Exception {
        signIn();
        // As after the user allowed what the main screen asks for.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.fragment_meixian).performClick();
        waitFor(() -> main.findViewById(R.id.recycler_entry) != null);
        return main;
    }

    @Test
    public void browsePosterCategoriesAndTopics() throws Exception {
        MainActivity main = posterTab();
        RecyclerView entries = main.findViewById(R.id.recycler_entry);
        item(entries, 0).performClick();
        Intent tabs = nextStarted(main);
        assertEquals(MarketingPosterActivity.class.getName(), tabs.getComponent().getClassName());

        MarketingPosterActivity categories = launch(tabs);
        ViewPager pager = categories.findViewById(R.id.second_pager_post);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("节日", pager.getAdapter().getPageTitle(0));
        // The festival category shows its two sub-categories behind an "all" tab, and all its posters.
        RecyclerView posters = categories.findViewById(R.id.second_five_gridview);
        item(posters, 1);
        assertEquals(2, posters.getAdapter().getItemCount());

        ListView topics = main.findViewById(R.id.recycle_enterprise);
        waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 2);
        topics.performItemClick(null, 1, 1);
        Intent open = nextStarted(main);
        assertEquals(HotVideoListActivity.class.getName(), open.getComponent().getClassName());
        HotVideoListActivity topic = launch(open);
        RecyclerView topicPosters = topic.findViewById(R.id.second_five_gridview);
        item(topicPosters, 1);
        assertEquals(2, topicPosters.getAdapter().getItemCount());
    }

    /** The poster category screen on its first tab (festival: posters 2001 old format, 2002 new format). */
    private MarketingPosterActivity categories() throws Exception {
        MainActivity main = posterTab();
        item(main.findViewById(R.id.recycler_entry), 0).performClick();
        return launch(nextStarted(main));
    }

    /** Taps the poster at index of the category screen and opens the editor that it starts. */
    private NewModeforNewFraglayoutActivity edit(MarketingPosterActivity categories, int index) throws Exception {
        item(categories.findViewById(R.id.second_five_gridview), index).performClick();
        Intent editor = nextStarted(categories);
        assertEquals(NewModeforNewFraglayoutActivity.class.getName(), editor.getComponent().getClassName());
        return launch(editor);
    }

    @Test
    public void openTemplatesOfBothFormatsDownloadingEachOnce() throws Exception {
        MarketingPosterActivity categories = categories();
        NewModeforNewFraglayoutActivity old = edit(categories, 0);
        // The old format: its contact line and QR code are on the canvas.
        waitFor(() -> old.findViewById(401) != null);
        assertEquals("电话：010-12345678", ((TextView) old.findViewById(401)).getText().toString());
        assertNotNull(old.findViewById(10001));

        NewModeforNewFraglayoutActivity fresh = edit(categories, 1);
        waitFor(() -> fresh.findViewById(602) != null);
        assertEquals("中秋礼盒 团圆价", ((TextView) fresh.findViewById(602)).getText().toString());
        assertNotNull(fresh.findViewById(501));

        // Both are recorded; opening one again needs no download.
        MarkerZipBeanDao records = new DaoMaster(new DaoMaster.DevOpenHelper(categories, "poster_zip.db", null)
                .getWritableDb()).newSession().getMarkerZipBeanDao();
        assertEquals(2, records.queryBuilder().list().size());
        server.stop();
        NewModeforNewFraglayoutActivity again = edit(categories, 0);
        waitFor(() -> again.findViewById(401) != null);
        assertEquals(2, records.queryBuilder().list().size());
    }

    /** The editor's sticker layer (inside the canvas, the last one laid out). */
    private static StickerView layer(NewModeforNewFraglayoutActivity editor) {
        LinearLayout canvas = editor.findViewById(R.id.linear_this);
        ViewGroup poster = (ViewGroup) canvas.getChildAt(canvas.getChildCount() - 1);
        for (int i = 0; i < poster.getChildCount(); i++) {
            if (poster.getChildAt(i) instanceof StickerView) {
                return (StickerView) poster.getChildAt(i);
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void editBackgroundAndStickers() throws Exception {
        NewModeforNewFraglayoutActivity editor = edit(categories(), 0);
        waitFor(() -> editor.findViewById(401) != null);
        StickerView stickers = layer(editor);

        // A recommended background replaces the template's picture.
        editor.findViewById(R.id.the_fourth).performClick();
        ImageView picture = (ImageView) ((ViewGroup) stickers.getParent()).getChildAt(0);
        Drawable before = picture.getDrawable();
        item(editor.findViewById(R.id.recycler_mode), 1).performClick();
        waitFor(() -> picture.getDrawable() != before);

        // A recommended sticker is added in the middle of the poster and selected.
        editor.findViewById(R.id.the_one).performClick();
        item(editor.findViewById(R.id.recycler_mode_color), 1).performClick();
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
        touch(stickers, MotionEvent.ACTION_DOWN, x + 80, y + 80);
        touch(stickers, MotionEvent.ACTION_UP, x + 80, y + 80);
        RecyclerView similar = (RecyclerView) ((ViewGroup) stickers.getParent()).getChildAt(((ViewGroup) stickers.getParent()).getChildCount() - 1);
        waitFor(() -> similar.getAdapter().getItemCount() == 1);
        item(similar, 0).performClick();
        waitFor(() -> stickers.handlingSticker != added);

        // From the sticker library: a category's sticker is added as a new one.
        item(editor.findViewById(R.id.recycler_mode_color), 0).performClick();
        Intent open = nextStarted(editor);
        StickerLibaryActivity library = launch(open);
        ViewPager pager = library.findViewById(R.id.second_pager_post);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        waitFor(() -> ((ViewGroup) pager.getChildAt(pager.getChildCount() - 1)).findViewById(R.id.second_five_gridview) != null);
        RecyclerView decorations = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.second_five_gridview);
            if (pager.getAdapter().getPageTitle(2).equals("装饰") && list != null && list.getAdapter() != null
                    && list.getAdapter().getItemCount() == 3) {
                decorations = list;
            }
        }
        Sticker similarOne = stickers.handlingSticker;
        RecyclerView chosen = decorations;
        assertNotNull(chosen);
        item(chosen, 0).performClick();
        assertTrue(library.isFinishing());
        shadowOf(editor).receiveResult(open, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        waitFor(() -> stickers.handlingSticker != similarOne);
        assertEquals("s3", stickers.handlingSticker.getStickerId());
    }

    /** The content of the popup that the screen showed last. */
    private static View popup() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void editTextWithFontColourAndTextLibrary() throws Exception {
        NewModeforNewFraglayoutActivity editor = edit(categories(), 0);
        waitFor(() -> editor.findViewById(401) != null);
        StickerView stickers = layer(editor);

        // A single-line text, edited by a double tap.
        editor.findViewById(R.id.the_two).performClick();
        item(editor.findViewById(R.id.recycler_mode_text), 0).performClick();
        waitFor(() -> stickers.handlingSticker instanceof TextSticker);
        TextSticker text = (TextSticker) stickers.handlingSticker;
        assertEquals("双击修改文字", text.getText());
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f;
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
        colours.performItemClick(null, 2, 2);
        assertEquals(Color.parseColor("#E8383D"), text.getPaint().getColor());
        ListView fonts = edit.findViewById(R.id.listview_font_type);
        System.out.println("DEBUG fonts " + fonts.getAdapter().getCount() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        waitFor(() -> fonts.getAdapter().getCount() > 1);
        fonts.performItemClick(null, 1, 1);
        FontTypeBeanDao fontRows = new DaoMaster(new DaoMaster.DevOpenHelper(editor, "font_type.db", null)
                .getWritableDb()).newSession().getFontTypeBeanDao();
        try { waitFor(() -> "2".equals(fontRows.queryBuilder().list().get(1).getDownloadState())); } finally {
            for (com.zalbero.android.bean.FontTypeBean b : fontRows.queryBuilder().list()) System.out.println("DEBUG row " + b.getId() + " " + b.getFontId() + " " + b.getDownloadState() + " " + b.getFileurl() + " " + b.getUnzipaddress());
            System.out.println("DEBUG toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); }
        assertNotNull(text.getPaint().getTypeface());

        // A text from the library: picked in a category, or found by searching.
        item(editor.findViewById(R.id.recycler_mode_text), 2).performClick();
        Intent open = nextStarted(editor);
        TextLibraryActivity library = launch(open);
        ListView texts = library.findViewById(R.id.textlibrary_rv);
        waitFor(() -> texts.getAdapter().getCount() == 3);
        texts.performItemClick(null, 1, 1);
        EditText chosen = library.findViewById(R.id.textlibrary_content_et);
        assertEquals("花好月圆，阖家团圆。", chosen.getText().toString());

        library.findViewById(R.id.textlibrary_search_linear).performClick();
        Intent searching = nextStarted(library);
        TextlibsSearchActivity search = launch(searching);
        ((EditText) search.findViewById(R.id.search_title_tv)).setText("五折");
        search.findViewById(R.id.search_search_tv).performClick();
        ListView found = search.findViewById(R.id.textlibrary_rv);
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        shadowOf(library).receiveResult(searching, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("全场五折，仅限今天！", chosen.getText().toString());

        library.findViewById(R.id.right_text).performClick();
        shadowOf(editor).receiveResult(open, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        waitFor(() -> stickers.handlingSticker instanceof TextSticker && stickers.handlingSticker != text);
        assertEquals("全场五折，仅限今天！", ((TextSticker) stickers.handlingSticker).getText());
    }
}
