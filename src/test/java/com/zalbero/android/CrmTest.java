package com.zalbero.android;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbero.android.activity.CrmCustomManagerActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.SplashActivity;
import com.zalbero.android.lamiyun.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 9: customers and their tags. */
public class CrmTest extends AppTestBase {

    /** Posts a call to the stand-in server as another client would, and answers its reply. */
    static com.alibaba.fastjson.JSONObject api(String m, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(fields[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "/api.php?m=" + m).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        return com.alibaba.fastjson.JSON.parseObject(bytes.toString("UTF-8"));
    }

    /** The main screen of a signed-in user, from the app's start. */
    static MainActivity mainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return launch(nextStarted(splash));
    }

    /** The customer list, opened from the "应用" tab. */
    static CrmCustomManagerActivity customerList() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.fragment2).performClick();
        waitFor(() -> main.findViewById(R.id.customer_manager) != null);
        main.findViewById(R.id.customer_manager).performClick();
        return launch(nextStarted(main));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags the pull-to-refresh view up past its footer and lets go. */
    static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        for (int y = 380; y >= 0; y -= 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    /** A tag group "客户级别" with the tags VIP and 普通, as the user made it; answers its JSON. */
    static com.alibaba.fastjson.JSONObject tagGroup(server.Users.User user) throws Exception {
        return api("crm.addTagGroup", "uuid", user.uuid, "groupName", "客户级别", "color", "4ea9ea",
                "tags[0]", "VIP", "tags[1]", "普通").getJSONObject("rst");
    }

    static void customer(server.Users.User user, com.alibaba.fastjson.JSONObject group, int tag, String name, String mobile) throws Exception {
        api("crm.addCustom", "uuid", user.uuid, "fullName", name, "mobile", mobile, "companyName", "一号店",
                "job", "", "address", "", "remark", "", "from", "0", "tags[0][gid]", group.getString("gid"),
                "tags[0][tagid]", group.getJSONArray("tags").getJSONObject(tag).getString("tagid"));
    }

    @Test
    public void customersAreListedPageByPageWithTheirCount() throws Exception {
        server.Users.User user = signIn();
        com.alibaba.fastjson.JSONObject group = tagGroup(user);
        for (int i = 0; i < 12; i++) {
            customer(user, group, 0, "客户" + i, "1380000" + (1000 + i));
        }
        CrmCustomManagerActivity list = customerList();
        waitFor(() -> text(list, R.id.the_list_message).equals("共10人"));
        ListView rows = list.findViewById(R.id.fragment2_listView);
        assertEquals("客户11", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.crm_name)).getText().toString());

        pullUp(list.findViewById(R.id.fragment2_scrollView));
        waitFor(() -> text(list, R.id.the_list_message).equals("共12人"));
    }
}
