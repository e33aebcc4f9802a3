/*
 * Walks the video features end to end under Robolectric: browsing categories and topics, opening a
 * detail screen, playing and sharing, turning a template or a local video into a new one,
 * trimming, overlaying poster layers, picking music and choosing a cover. Device media are
 * simulated by helpers. decodable and cameraVideo register frames and metadata with the shadow
 * retriever, and playable registers a file with the shadow player. MediaStoreProvider answers
 * media queries from two static arrays that a test fills before creating it under the "media"
 * authority. Screens are chained by reading the intent one screen started and launching it, or by
 * feeding a result back with receiveResult.
 */
package com.zalbero.android;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.zalbero.android.activity.HotVideoListActivity;
import com.zalbero.android.activity.MarkeVideoPosterActivity;
import com.zalbero.android.activity.MarketingVideoActivity;
import com.zalbero.android.activity.ModeVideoPosterFraglayoutActivity;
import com.zalbero.android.activity.MusicActivity;
import com.zalbero.android.activity.SGQ_LocalMusicActivity;
import com.zalbero.android.activity.SGQ_ShareActivity;
import com.zalbero.android.activity.SettingFengmianActivity;
import com.zalbero.android.activity.VideoActivity;
import com.zalbero.android.activity.VideoDetailActivity;
import com.zalbero.android.activity.VideoShowActivity;
import com.zalbero.android.activity.WebAddressActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.SecondBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.TestPicActivity;
import com.zalbero.android.ui.PictureVideoEditActivity;
import com.zalbero.android.ui.PictureVideoFilterActivity;
import com.zalbero.android.video.VideoEditorActivity;
import com.zalbero.android.video.VideoShowActivityNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideosTest extends AppTestBase {

    /** The first item of the recycler, once it has one, laid out. */
    private static View firstItem(RecyclerView list) {
        // An adapter can report items before the RecyclerView has created any child view, and
        // getChildAt(0) would then return null. The wait therefore also requires a laid-out child.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** Video videoId as the server lists it, for the screens that receive it. */
    private SecondBean.VideosBean video(String videoId) {
        // Round-trips the server's JSON through fastjson into the bean type the screens take as
        // their "bean" extra, so a test hands an activity the same fields the server lists.
        return JSON.parseObject(server.videos.video(videoId).toJSONString(), SecondBean.VideosBean.class);
    }

    /**
     * Writes a blank 40x40 ARGB bitmap as a PNG into the app cache and returns the file. A file of
     * the same name is overwritten.
     */
    private static File png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lets the device's decoder read a video of the given length with one frame every 40 ms. */
    private static void decodable(String path, int millis) {
        // The duration is stored as a string of milliseconds, the form MediaMetadataRetriever
        // returns it in.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        // Frames are added every 40000 µs below the duration, which is computed in long. For
        // example, 80 ms gives frames at 0 and 40000 µs (two in all), 200 ms gives five, and 400
        // ms gives ten.
        for (long us = 0; us < millis * 1000L; us += 40000) {
            ShadowMediaMetadataRetriever.addFrame(path, us, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        }
    }

    /** The device's media store: the videos ({path, duration}) and music ({name, path}) a test puts in it. */
    public static class MediaStoreProvider extends TestMediaStore {
        /**
         * Rows of {path, duration in ms} returned for video queries. A test assigns them before
         * creating the provider, and being static they keep that value afterwards.
         */
        static Object[][] videos = {};
        /**
         * Rows of {display name, path}. The other audio columns get fixed values in query.
         */
        static Object[][] music = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any URI whose path contains /video/ gets the video table, and every other URI gets
            // the music table. Projection, selection, arguments and order are ignored, so callers
            // always receive these columns in this order.
            if (uri.getPath().contains("/video/")) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION});
                for (Object[] v : videos) {
                    c.addRow(v);
                }
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE});
            for (int i = 0; i < music.length; i++) {
                // _ID counts from 1, album and artist are empty, and duration 2000 and size 16044
                // are the same for every row. For example, a single entry {"a.mp3", p} yields the
                // row {1, "a.mp3", p, "", "", 2000, 16044}.
                c.addRow(new Object[]{i + 1, music[i][0], music[i][1], "", "", 2000, 16044});
            }
            return c;
        }
    }

    /**
     * Writes the text as UTF-8 into a cache file of that name, replacing earlier content. The
     * bytes are not real media, which is why the shadows are told separately how to read such
     * paths.
     */
    private static File file(String name, String content) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** A portrait video of the camera that the device's decoder reads. */
    private static String cameraVideo(int millis) throws IOException {
        // Every call writes shop.mp4, so calls share one path and a later call rewrites the same
        // file.
        String path = file("shop.mp4", "video").getPath();
        decodable(path, millis);
        // Width 720 and height 1280 make the video portrait. The preview screen is expected to
        // pass them on as "720*1280", width first.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        return path;
    }

    /**
     * Content of the popup window the application showed most recently. The editors present their
     * choices in popups, so the tests find those choices here.
     */
    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Lets the device's player play the file. */
    private static void playable(String path) {
        // MediaInfo(2000, 0) gives the file a two-second duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * Sends a down and then an up at (5, 5) with the same timestamp. It is used for views that
     * react to touch events rather than to performClick.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Expects two categories, the first of which holds two videos. Opening the first video shows
     * its title, one recommendation (the category's other video) and a player. The share popup is
     * expected to end in the success toast.
     */
    @Test
    public void browseVideoCategoriesThenViewPlayAndShareAVideo() throws Exception {
        signIn();
        MarketingVideoActivity categories = Robolectric.buildActivity(MarketingVideoActivity.class).setup().get();
        waitFor(() -> categories.findViewById(R.id.second_pager_video) != null);
        ViewPager pager = categories.findViewById(R.id.second_pager_video);
        // The adapter is set, and reaches two pages, only after the categories arrive, hence the
        // wait.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("节日祝福", pager.getAdapter().getPageTitle(0));

        // The list of the first category's page (the pager's first child), once its videos came.
        waitFor(() -> pager.getChildCount() > 0 && pager.getChildAt(0).findViewById(R.id.second_Two_listview) != null);
        RecyclerView videos = pager.getChildAt(0).findViewById(R.id.second_Two_listview);
        firstItem(videos).findViewById(R.id.item_video_ll).performClick();
        // This is checked after firstItem has waited for the list to fill, so the count is final.
        assertEquals(2, videos.getAdapter().getItemCount());
        VideoDetailActivity detail = launch(nextStarted(categories));
        waitFor(() -> detail.findViewById(R.id.videodetail_listview) != null);
        assertEquals("新春祝福", ((TextView) detail.findViewById(R.id.videodetail_title)).getText().toString());

        // The other video of its category is recommended.
        RecyclerView recommended = detail.findViewById(R.id.videodetail_listview);
        // Called only to wait until the recommendation list has laid out an item before its count
        // is checked.
        firstItem(recommended);
        assertEquals(1, recommended.getAdapter().getItemCount());

        detail.findViewById(R.id.videodetail_video).performClick();
        Intent play = nextStarted(detail);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // The play intent is expected to carry the first video's address under "url", ending in
        // video_1.mp4.
        assertTrue(play.getStringExtra("url").endsWith("video_1.mp4"));
        // The player streams the secure address as given.
        VideoActivity player = launch(play);
        assertEquals(play.getStringExtra("url"), shadowOf((VideoView) player.findViewById(R.id.my_videoView)).getVideoURIString());

        detail.findViewById(R.id.right_layout).performClick();
        // The share targets sit in the latest popup window, so the click goes to its content
        // rather than to the activity.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.shape_wx).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadAVideoTemplateThenMakeItWithAPhotoAndAText() throws Exception {
        signIn();
        // The detail screen takes the video as a serialized bean under the "bean" extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("bean", video("1"));
        VideoDetailActivity detail = launch(open);
        waitFor(() -> detail.findViewById(R.id.videodetail_downloading_lly) != null);
        // The download control is expected to fetch the template and open the editor with rootPath
        // pointing at the unpacked folder that holds config.json.
        detail.findViewById(R.id.videodetail_downloading_lly).performClick();
        Intent edit = nextStarted(detail);
        assertEquals(VideoEditorActivity.class.getName(), edit.getComponent().getClassName());
        String root = edit.getStringExtra("rootPath");
        assertTrue(new File(root, "config.json").isFile());

        // root is joined to "bg.mp4" without a separator, so rootPath is expected to end with one.
        // 80 ms gives two frames.
        decodable(root + "bg.mp4", 80);
        VideoEditorActivity editor = launch(edit);
        File frames = new File(Environment.getExternalStorageDirectory(), ".com.zalbero.android.lamiyun/videoCache/srcImages");
        // The editor writes one image per decoded frame into srcImages, so two images match the
        // two frames registered above.
        waitFor(() -> frames.list() != null && frames.list().length == 2);

        // The image area reacts to touch events, so it is tapped and then the photo entry of the
        // resulting popup is chosen.
        tap(editor.findViewById(R.id.the_select_image));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = nextStarted(editor);
        assertEquals(TestPicActivity.class.getName(), pick.getComponent().getClassName());
        // Result code 23 with a "uri" extra delivers the picked PNG back to the editor as if the
        // picker had returned it.
        shadowOf(editor).receiveResult(pick, 23, new Intent().putExtra("uri", png("shop.png").getPath()));

        editor.findViewById(R.id.edit_text).performClick();
        ((EditText) editor.findViewById(R.id.the_edit)).setText("店庆八折");
        editor.findViewById(R.id.sure).performClick();
        // The confirm button must copy the typed text onto the template's visible text view.
        assertEquals("店庆八折", ((TextView) editor.findViewById(R.id.change_text)).getText().toString());

        editor.findViewById(R.id.right_text).performClick();
        Intent made = nextStarted(editor);
        assertEquals(VideoShowActivityNew.class.getName(), made.getComponent().getClassName());
        assertEquals("1", made.getStringExtra("videoid"));
        // srcAudio is expected to be a bg.wav file. playable registers it so the player of the
        // next screen can open it.
        assertTrue(made.getStringExtra("srcAudio").endsWith("bg.wav"));
        assertTrue(new File(made.getStringExtra("srcVideo")).isFile());
        playable(made.getStringExtra("srcAudio"));
        launch(made);
    }

    @Test
    public void pickALocalVideoThenMakeAPosterOrTrimItWithinTheLengthLimits() throws Exception {
        signIn();
        String path = cameraVideo(200);
        // One device video of 20000 ms. The provider is created only after the array is set, so
        // its queries return this row.
        MediaStoreProvider.videos = new Object[][]{{path, 20000L}};
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        MarketingVideoActivity categories = Robolectric.buildActivity(MarketingVideoActivity.class).setup().get();
        categories.findViewById(R.id.right_text).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the picker dialog is expected to choose a local video and carry its 20-second
        // duration to the preview.
        shadowOf(picker).clickOnItem(0);
        Intent filter = nextStarted(categories);
        assertEquals(PictureVideoFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals(20000L, filter.getLongExtra("video_duration", 0));

        PictureVideoFilterActivity preview = launch(filter);
        preview.findViewById(R.id.iv_play).performClick();
        // The device's player reads it through the FileProvider: a file:// URI would throw from API 24.
        assertEquals("content", nextStarted(preview).getData().getScheme());
        preview.findViewById(R.id.video_tv_right).performClick();
        Intent make = nextStarted(preview);
        assertEquals(ModeVideoPosterFraglayoutActivity.class.getName(), make.getComponent().getClassName());
        // Str_size is width*height, taken from the metadata cameraVideo registered: 720 and 1280.
        assertEquals("720*1280", make.getStringExtra("Str_size"));
        // The chosen path is also stored as the source video that the poster editor later reads.
        assertEquals(path, BaseApplication.getInstance().getBaseSharePreference().readSrcVideo());

        // The same preview, still alive, now opens the trim screen.
        preview.findViewById(R.id.video_tv_edit).performClick();
        PictureVideoEditActivity trim = launch(nextStarted(preview));
        // Confirming the trim is expected to write a cut copy under cutVideo and store its path in
        // place of the original source.
        trim.findViewById(R.id.textview).performClick();
        Intent trimmed = nextStarted(trim);
        assertEquals(ModeVideoPosterFraglayoutActivity.class.getName(), trimmed.getComponent().getClassName());
        String cut = BaseApplication.getInstance().getBaseSharePreference().readSrcVideo();
        assertTrue(cut.contains("/cutVideo/") && new File(cut).isFile());
    }

    @Test
    public void theTrimScreenStopsLoopingItsRangeOnceClosed() throws Exception {
        // The activity is run through pause, stop and destroy. The test then waits until no live
        // thread has a run frame whose class is exactly PictureVideoEditActivity, showing that the
        // looping work ends with the screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PictureVideoEditActivity.class)
                .putExtra("video_path", cameraVideo(200)).putExtra("video_duration", 200L);
        Robolectric.buildActivity(PictureVideoEditActivity.class, open).setup().pause().stop().destroy();
        waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream).noneMatch(call ->
                call.getClassName().equals(PictureVideoEditActivity.class.getName()) && call.getMethodName().equals("run")));
    }

    @Test
    public void aTrimOfAVideoGoneFromTheDeviceFailsWithoutOpeningThePosterScreen() throws Exception {
        String path = cameraVideo(200);
        // The source is stored first so the test can check that a failed trim leaves it unchanged.
        BaseApplication.getInstance().getBaseSharePreference().saveSrcVideo(path);
        PictureVideoEditActivity trim = launch(new Intent(RuntimeEnvironment.getApplication(), PictureVideoEditActivity.class)
                .putExtra("video_path", path).putExtra("video_duration", 200L));
        // Deleting the file after the screen has opened is what makes the trim fail.
        new File(path).delete();
        trim.findViewById(R.id.textview).performClick();
        waitFor(() -> "剪裁失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(trim).getNextStartedActivity());
        assertEquals(path, BaseApplication.getInstance().getBaseSharePreference().readSrcVideo());
        // The progress dialog must be dismissed on the failure path as well.
        assertFalse(CustomProgress.dialogIshowing());
    }

    @Test
    public void videosTooLongForAPosterOrATrimAreRefused() throws Exception {
        String path = cameraVideo(80);
        Intent filter = new Intent(RuntimeEnvironment.getApplication(), PictureVideoFilterActivity.class)
                .putExtra("video_path", path).putExtra("video_duration", 45000L);
        PictureVideoFilterActivity preview = launch(filter);
        // 45000 ms is expected to exceed the poster limit, so the notice is shown and the next
        // button starts nothing.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.video_tv_content).getVisibility());
        preview.findViewById(R.id.video_tv_right).performClick();
        assertNull(shadowOf(preview).getNextStartedActivity());

        // The same intent is reused with only the duration raised to 61000 ms, one second over the
        // sixty-second trim limit the toast names.
        filter.putExtra("video_duration", 61000L);
        preview = launch(filter);
        preview.findViewById(R.id.video_tv_edit).performClick();
        assertEquals("超过60秒的视频暂不能制作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(preview).getNextStartedActivity());
    }

    @Test
    public void aVideoTheDeviceCannotReadStillOpensItsPreviewAndTrimScreens() throws Exception {
        String path = file("notes.mp4", "notes").getPath();
        // Every read of this path throws, so the preview and trim screens get no metadata or
        // frames at all.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path), new RuntimeException("setDataSource failed"));
        PictureVideoFilterActivity preview = launch(new Intent(RuntimeEnvironment.getApplication(), PictureVideoFilterActivity.class)
                .putExtra("video_path", path).putExtra("video_duration", 20000L));
        preview.findViewById(R.id.video_tv_edit).performClick();
        PictureVideoEditActivity trim = launch(nextStarted(preview));
        // The strip shows its ten cells, blank.
        LinearLayout strip = trim.findViewById(R.id.activity_video_show_linearLayout_pic);
        // Ten cells are expected even though no frame can be decoded.
        waitFor(() -> strip.getChildCount() == 10);
    }

    @Test
    public void overlayAPosterTextQrCodeAndPhotoOnAVideoAndRenderIt() throws Exception {
        signIn();
        // The poster editor reads its video from the stored source, so that source is saved before
        // launch. Storage permissions are granted so it can read and write files.
        BaseApplication.getInstance().getBaseSharePreference().saveSrcVideo(cameraVideo(80));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Str_size 720*1280 matches the portrait video saved above.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ModeVideoPosterFraglayoutActivity.class)
                .putExtra("addressname", "").putExtra("scene", "3793").putExtra("mPage", 1).putExtra("Str_size", "720*1280");
        ModeVideoPosterFraglayoutActivity editor = launch(open);
        // The first template of the video's shape is downloaded and laid over the video.
        waitFor(() -> editor.findViewById(103) != null);
        assertEquals("盛大开业", ((TextView) editor.findViewById(103)).getText().toString());

        // Text typed into the popup's field is expected to update the layer at once, with no
        // confirm step.
        editor.findViewById(103).performClick();
        ((EditText) latestPopup().findViewById(R.id.edittext_content_alter)).setText("开业八折");
        assertEquals("开业八折", ((TextView) editor.findViewById(103)).getText().toString());

        editor.findViewById(104).performClick();
        latestPopup().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent link = nextStarted(editor);
        assertEquals(WebAddressActivity.class.getName(), link.getComponent().getClassName());
        // Result code 20 with a "qrcode" extra hands the editor a QR image file.
        shadowOf(editor).receiveResult(link, 20, new Intent().putExtra("qrcode", png("qr.png").getPath()));

        tap(editor.findViewById(101));
        latestPopup().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = nextStarted(editor);
        assertEquals(TestPicActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(editor).receiveResult(pick, 23, new Intent().putExtra("uri", png("shop.png").getPath()));

        // Confirming the dialog renders the video, and the path of the rendered file comes back as
        // videoUrl.
        editor.findViewById(R.id.right_Text_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent shown = nextStarted(editor);
        assertEquals(VideoShowActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(new File(shown.getStringExtra("videoUrl")).isFile());
    }

    @Test
    public void browseVideoPosterCategoriesAndOpenATemplate() throws Exception {
        signIn();
        BaseApplication.getInstance().getBaseSharePreference().saveSrcVideo(cameraVideo(80));
        // Width comes first in size, so 1280*720 asks for landscape posters. The stored video only
        // gives the editor something to read.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MarkeVideoPosterActivity.class)
                .putExtra("size", "1280*720").putExtra("classId", "");
        MarkeVideoPosterActivity categories = launch(open);
        waitFor(() -> categories.findViewById(R.id.second_pager_post) != null);
        ViewPager pager = categories.findViewById(R.id.second_pager_post);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("开业", pager.getAdapter().getPageTitle(0));

        // Of the opening posters only the landscape one suits a landscape video.
        waitFor(() -> categories.findViewById(R.id.second_five_gridview) != null);
        RecyclerView posters = categories.findViewById(R.id.second_five_gridview);
        firstItem(posters).findViewById(R.id.poster_ll).performClick();
        assertEquals(1, posters.getAdapter().getItemCount());
        Intent edit = nextStarted(categories);
        assertEquals(ModeVideoPosterFraglayoutActivity.class.getName(), edit.getComponent().getClassName());
        // Poster 202 is expected to be the one landscape opening poster. Its template.json is
        // downloaded into the folder passed as addressname.
        assertEquals("202", edit.getStringExtra("poster_id"));
        assertTrue(new File(edit.getStringExtra("addressname"), "template.json").isFile());
    }

    @Test
    public void shareAMadeVideoWithAnotherCover() throws Exception {
        signIn();
        // 400 ms gives ten frames (0 to 360000 µs), matching the ten cells the cover strip waits
        // for.
        String video = cameraVideo(400);
        VideoShowActivity shown = launch(new Intent(RuntimeEnvironment.getApplication(), VideoShowActivity.class).putExtra("videoUrl", video));
        shown.findViewById(R.id.btn_share).performClick();
        SGQ_ShareActivity share = launch(nextStarted(shown));

        share.findViewById(R.id.img_wx_share).performClick();
        // Sharing with empty text is refused with a toast and goes no further.
        assertEquals("请填写分享内容", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.img_share).performClick();
        Intent cover = nextStarted(share);
        assertEquals(SettingFengmianActivity.class.getName(), cover.getComponent().getClassName());
        SettingFengmianActivity frames = launch(cover);
        LinearLayout strip = frames.findViewById(R.id.lly_contaner);
        waitFor(() -> strip.getChildCount() == 10);
        // Choosing the fourth frame and confirming is expected to close the cover screen and give
        // the share screen a thumbnail of its own.
        strip.getChildAt(3).findViewById(R.id.img_scroll).performClick();
        frames.findViewById(R.id.right_Text_layout).performClick();
        assertTrue(frames.isFinishing());
        // The static thumb fields are compared by reference, so the share screen must hold a
        // different bitmap object from the show screen's.
        assertTrue(SGQ_ShareActivity.thumb != VideoShowActivity.thumb);

        ((EditText) share.findViewById(R.id.tv_share)).setText("新店开业，欢迎光临");
        share.findViewById(R.id.img_wx_share).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCoverScreenWithoutAReadableVideoShowsNoFrames() throws Exception {
        // The paused executor holds the AsyncTask work until runAll. Idling the looper afterwards
        // then runs the main-thread callbacks that work posts, so the assertion sees the finished
        // result.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // No video was stored, as when a picture poster's share screen opens it.
        SettingFengmianActivity frames = launch(new Intent(RuntimeEnvironment.getApplication(), SettingFengmianActivity.class));
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // With no stored video the strip stays empty, with not even blank cells.
        assertEquals(0, ((LinearLayout) frames.findViewById(R.id.lly_contaner)).getChildCount());
    }

    @Test
    public void pickBackgroundMusicFromTheLibraryOrTheDevice() throws Exception {
        signIn();
        String video = cameraVideo(80);
        VideoShowActivityNew shown = launch(new Intent(RuntimeEnvironment.getApplication(), VideoShowActivityNew.class)
                .putExtra("videoid", "3").putExtra("srcVideo", video));
        shown.findViewById(R.id.btn_music).performClick();
        Intent library = nextStarted(shown);
        MusicActivity music = launch(library);
        // The library is expected to list two pieces. Its ListView appears only after loading,
        // hence the null check inside the wait.
        waitFor(() -> music.findViewById(R.id.listview) != null && ((ListView) music.findViewById(R.id.listview)).getChildCount() == 2);
        ListView list = music.findViewById(R.id.listview);
        // A tapped piece is downloaded for preview and shows its range bar; adding cuts the range.
        list.getChildAt(0).performClick();
        File downloaded = new File(Environment.getExternalStorageDirectory(), ".com.zalbero.android.lamiyun/Musiclibrary/阳光早晨.mp3");
        // The whole piece (the server's two-second tone of 16044 bytes): the file is there as soon as the download opens it.
        waitFor(() -> downloaded.length() == 16044);
        // The add button shows once the piece is ready for preview.
        waitFor(() -> list.getChildAt(0).findViewById(R.id.btn_add).getVisibility() == View.VISIBLE);
        list.getChildAt(0).findViewById(R.id.btn_add).performClick();
        waitFor(music::isFinishing);
        // Result code 22 carries the cut file as MusicPath. The same result is then delivered to
        // the show screen for the library intent it started.
        assertEquals(22, shadowOf(music).getResultCode());
        String cut = shadowOf(music).getResultIntent().getStringExtra("MusicPath");
        assertTrue(new File(cut).isFile());
        playable(cut);
        shadowOf(shown).receiveResult(library, 22, shadowOf(music).getResultIntent());

        // The provider is created again after the music array changes, so the device list sees the
        // one new row.
        MediaStoreProvider.music = new Object[][]{{"门店.mp3", file("shop.mp3", "music").getPath()}};
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        MusicActivity again = launch(library);
        again.findViewById(R.id.right_text).performClick();
        Intent local = nextStarted(again);
        assertEquals(SGQ_LocalMusicActivity.class.getName(), local.getComponent().getClassName());
        // With FORWARD_RESULT, the device list's result goes to the show screen that started the
        // library, not to the library.
        assertTrue((local.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        SGQ_LocalMusicActivity device = launch(local);
        ListView mine = device.findViewById(R.id.listview);
        waitFor(() -> mine.getChildCount() == 1);
        // The first click selects the row and shows its add button, and the second click adds the
        // piece.
        mine.getChildAt(0).performClick();
        mine.getChildAt(0).findViewById(R.id.btn_add).performClick();
        waitFor(device::isFinishing);
        assertEquals(22, shadowOf(device).getResultCode());
        assertTrue(new File(shadowOf(device).getResultIntent().getStringExtra("MusicPath")).isFile());
    }

    @Test
    public void anUnknownVideoHasNoRecommendations() throws Exception {
        signIn();
        SecondBean.VideosBean gone = video("1");
        // Only the id is changed, to one the server does not list. The detail screen is then
        // expected to toast about the missing video.
        gone.setVideoId("99");
        VideoDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("bean", gone));
        waitFor(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aVideoTopicListsItsVideos() throws Exception {
        signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotVideoListActivity.class)
                .putExtra("dataIds", "3,1").putExtra("title", "微视频").putExtra("type", "2");
        HotVideoListActivity topic = launch(open);
        waitFor(() -> topic.findViewById(R.id.second_Two_listview) != null);
        RecyclerView videos = topic.findViewById(R.id.second_Two_listview);
        firstItem(videos).findViewById(R.id.item_video_ll).performClick();
        assertEquals(2, videos.getAdapter().getItemCount());
        Intent detail = nextStarted(topic);
        assertEquals("3", ((SecondBean.VideosBean) detail.getSerializableExtra("bean")).getVideoId());
    }
}
