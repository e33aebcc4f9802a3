package com.zalbero.android;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbero.android.activity.CommonWebActivity;
import com.zalbero.android.activity.InviteFriendsActivity;
import com.zalbero.android.activity.LoginNewActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.MessageCenterActivity;
import com.zalbero.android.activity.SettingActivity;
import com.zalbero.android.activity.SuggestionActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.MessageBean;
import com.zalbero.android.lamiyun.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: the personal centre tab, profile, messages, posters, invitations and settings. */
public class PersonalTest extends AppTestBase {

    /** The main screen with its personal centre tab open. */
    static MainActivity meTab() throws Exception {
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The main screen asks for its permissions first; that request is not a screen of the app.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        main.findViewById(R.id.fragment4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks the row of the personal centre and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int row, Class<T> screen) throws Exception {
        from.findViewById(row).performClick();
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileSummaryShowsNameUnreadCountAndVersion() throws Exception {
        server.Users.User user = signIn();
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
    public void messagesAreListedAndOneIsMarkedRead() throws Exception {
        signIn();
        MainActivity main = meTab();
        MessageCenterActivity center = open(main, R.id.message_center, MessageCenterActivity.class);
        ListView list = center.findViewById(R.id.nsl_msg);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("欢迎使用", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_msg_title)).getText());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> "已读".equals(ShadowToast.getTextOfLatestToast()));

        MessageCenterActivity again = open(main, R.id.message_center, MessageCenterActivity.class);
        ListView reloaded = again.findViewById(R.id.nsl_msg);
        waitFor(() -> reloaded.getAdapter().getCount() == 1);
        assertEquals("1", ((MessageBean) reloaded.getAdapter().getItem(0)).getIsread());
    }
}
