/*
 * Stand-in for xUtils' HttpUtils: a small working replacement that downloads over
 * java.net.HttpURLConnection on a background thread, with the callbacks posted to the main looper
 * (onStart, then onLoading as bytes arrive, then onSuccess or onFailure).
 * When the Java system property app.server is set (e.g. http://127.0.0.1:8090), every URL goes to
 * that scheme and host[:port] with its path and query kept; unset, URLs stay as written.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {
    private static final long LOADING_INTERVAL_MS = 100;
    private static final Pattern FILENAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    /** The downloads under way, each held until the main thread has run its last callback (a test host waits for them). */
    private static final Set<RequestCallBack<File>> downloads = Collections.synchronizedSet(new HashSet<RequestCallBack<File>>());

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Downloads url to the file target (its folders are made). With autoResume a file already
     * there is continued from its end when the server answers a range; with autoRename the file
     * takes the name the server gives in Content-Disposition, in the same folder.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         final boolean autoRename, final RequestCallBack<File> callBack) {
        // download returns nothing here, so a download cannot be stopped once it starts, while
        // xUtils' download gives back an HttpHandler that can cancel it.
        downloads.add(callBack);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        // Each download runs on a new thread of its own, with no limit on how many run at once,
        // while xUtils runs its requests on a shared thread pool.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = fetch(url, new File(target), autoResume, autoRename, callBack);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloads.remove(callBack);
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final HttpException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloads.remove(callBack);
                            callBack.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        }, "HttpUtils download").start();
    }

    private File fetch(String url, File file, boolean autoResume, boolean autoRename,
                       RequestCallBack<File> callBack) throws HttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(toServer(url)).openConnection();
            long existing = autoResume && file.isFile() ? file.length() : 0;
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416 && existing > 0) {
                return file;
            }
            if (code >= 300) {
                throw new HttpException(code + " " + connection.getResponseMessage());
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? existing : 0;
            long length = connection.getContentLength();
            long total = length < 0 ? -1 : current + length;
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = connection.getInputStream();
            try {
                OutputStream out = new FileOutputStream(file, append);
                try {
                    byte[] buffer = new byte[8192];
                    long last = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        current += n;
                        long now = SystemClock.uptimeMillis();
                        if (now - last >= LOADING_INTERVAL_MS) {
                            last = now;
                            loading(callBack, total, current);
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            loading(callBack, total, current);
            if (autoRename) {
                String disposition = connection.getHeaderField("Content-Disposition");
                Matcher m = disposition == null ? null : FILENAME.matcher(disposition);
                if (m != null && m.find()) {
                    File renamed = new File(parent, new File(m.group(1)).getName());
                    if (file.renameTo(renamed)) {
                        return renamed;
                    }
                }
            }
            return file;
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void loading(final RequestCallBack<File> callBack, final long total, final long current) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    /** url with its scheme and host[:port] replaced by the app.server property, when that is set. */
    private static String toServer(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return server + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
