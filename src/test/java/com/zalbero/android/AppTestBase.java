/*
 * Base of the app tests. Before each test it pins external storage to one folder and points the
 * app at a fresh ApiServer on a free port. After each test it drains the app's pending requests,
 * closes the launched activities, stops the server and wipes storage. Between those steps, tests
 * drive activities on Robolectric's paused main looper with launch, waitFor and nextStarted.
 * Further helpers sign in a user, read a view's text, and build camera frames or a media store.
 */
package com.zalbero.android;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.release.FileUtils;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FileUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lidroid.xutils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server in this process, to which the system property
 * app.server points the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A new server is created in startServer for every test. Subclasses reach its users and data
     * through this field.
     */
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        oneStorageFolder();
        server = new ApiServer();
        // Port 0 lets the server take any free port, and the port it returns goes into the
        // address. The property is set before any activity is launched and is cleared in
        // stopServer.
        System.setProperty("app.server", "http://127.0.0.1:" + server.start(0));
    }

    /**
     * Keeps the device's storage in one folder for all tests of the process, as on a device:
     * release.FileUtils fixes its folders from it once, while Robolectric gives each test a folder
     * of its own. FileProvider keeps the roots that it found in a static cache, which must not
     * carry the folders of an earlier test.
     */
    private static void oneStorageFolder() throws Exception {
        // SDPATH lies two folders below the storage root, so its grandparent is used as the root
        // for every test.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtils.SDPATH).getParent().getParent());
        // sCache is a private static map of FileProvider, reached by reflection. Emptying it makes
        // the roots be looked up again under the current folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Ends the test: lets the app's requests and downloads deliver their replies, closes the
     * screens that launch() made, lets what closing them started end too, stops the server and
     * empties the storage folder, in that order.
     */
    @After
    public void stopServer() throws Exception {
        try {
            // The finally block runs even if this first drain times out, so the screens are still
            // closed, the server stopped and storage wiped.
            finishRequests();
        } finally {
            closeLaunched();
            // A second drain is needed because destroying screens can start more requests or post
            // more work.
            finishRequests();
            server.stop();
            System.clearProperty("app.server");
            File[] stored = Environment.getExternalStorageDirectory().listFiles();
            // listFiles returns null when the folder is missing or unreadable, and an empty array
            // is used then.
            for (File file : stored == null ? new File[0] : stored) {
                FileUtil.DeleteFolder(file.getPath());
            }
        }
    }

    /**
     * Runs the main looper until every request and download of the app has delivered its reply
     * (AsyncHttpUtil and HttpUtils hold each one until then) and what is due has run, frames
     * included. Robolectric empties the main looper between tests while the app's static state
     * (the progress dialog, the shared tab fragments) lives on, so a reply or a frame left for
     * later would reach the next test.
     */
    private static void finishRequests() throws Exception {
        // These are the live static collections, read again at every check, so emptiness tracks
        // the requests that are still in flight.
        Map<?, ?> requests = held(AsyncHttpUtil.class, "requests");
        Collection<?> downloads = held(HttpUtils.class, "downloads");
        waitFor(() -> requests.isEmpty() && downloads.isEmpty());
        // A last idle runs the tasks that the final replies posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until every request of the app has delivered its reply: the state that a reply leaves where nothing on
     * screen shows it. The progress dialog does not tell, as any reply closes it.
     */
    protected static void repliesDelivered() throws Exception {
        Map<?, ?> requests = held(AsyncHttpUtil.class, "requests");
        // Only requests are awaited here, not downloads.
        waitFor(requests::isEmpty);
    }

    /** The static field of the class, as the collection or map that it is. */
    @SuppressWarnings("unchecked")
    private static <T> T held(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // field.get(null) works only on static fields. The cast is unchecked, so a wrong T fails
        // where the caller uses the value.
        return (T) field.get(null);
    }

    /** The screens that launch() made in this test. */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * Destroys the screens that launch() made, as the system does with finished screens, so that
     * none outlives its test (the main screen's tabs are shared instances that a live screen keeps).
     */
    private static void closeLaunched() {
        try {
            for (ActivityController<?> screen : launched) {
                screen.close();
            }
        } finally {
            // Emptied in finally, so a screen whose close throws is not closed again by the next
            // test.
            launched.clear();
        }
    }

    /** Runs the main looper until done holds, for at most twenty seconds (a machine of two busy cores is slow). */
    protected static void waitFor(BooleanSupplier done) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 20_000;
        boolean held;
        // done is checked before each step, so a condition that already holds returns at once
        // without running the looper. held keeps the last check's value for the assert.
        while (!(held = done.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            main.poll(100);
            // poll waits up to 100 ms for work posted from other threads, and idle then runs
            // everything that is due.
            main.idle();
        }
        // A timeout fails the test with "timed out" instead of returning.
        assertTrue("timed out", held);
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // next[0] keeps the first intent found, because getNextStartedActivity takes it off the
        // queue and a later check must not read a second one.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // Only intents that name a component can be launched; any other fails here.
        assertNotNull(intent.getComponent());
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // Recorded before setup, so a screen whose setup throws is still closed at the end of the
        // test.
        launched.add(controller);
        return controller.setup().get();
    }

    /** A registered user whose login the app has stored, as after a login. */
    protected server.Users.User signIn() {
        // Registers the user on the server by phone number, then stores its ids in the app's
        // preferences so that the app acts as logged in. The welcome version is stored as "1" as
        // well.
        server.Users.User user = server.users.add("13800000000", "");
        BaseApplication.getInstance().getBaseSharePreference().saveUserId(user.uid);
        BaseApplication.getInstance().getBaseSharePreference().saveUuId(user.uuid);
        BaseApplication.getInstance().getBaseSharePreference().saveWelcomeVer("1");
        return user;
    }

    /** The text of the view, or "" while a loading or error view stands in its place. */
    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // findViewById returns null when the view is not in the tree, as when VaryViewHelper has
        // swapped it out of its slot.
        return view == null ? "" : view.getText().toString();
    }

    /** A camera preview frame (NV21) of the size showing a QR code of the text. */
    protected static byte[] frame(String text, Camera.Size size) throws Exception {
        // The QR matrix is encoded at the frame's own size, so each pixel reads one matrix cell.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds a full-size luma plane followed by a chroma plane half that size. For 640x480
        // this gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so the chroma half keeps the frame grey. The loop below
        // overwrites only the luma plane.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark cells become luma 0 and light cells become 255.
                frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /** A media store of a test's own: the test answers its queries; nothing else is asked of it. */
    protected abstract static class TestMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready. The remaining methods do nothing and
            // return null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
