/*
 * Every request passes through toServer and then the shared client, whose custom thread pool and
 * per-request context keep requests running at once apart. An instance wraps each call in a
 * ReplyHandler that turns the body into UI callbacks: parse errors report ParseError, transport
 * failures NetWorkError, and onFinish then hides any showing progress dialog and calls finish. A
 * request started with showDialog opens the dialog before it is sent.
 */
package com.zalbero.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's HTTP requests, over one AsyncHttpClient. The static methods hand the reply to an
 * AsyncHttpResponseHandler; an instance hands it, as a String or parsed into its bean class, to an
 * IUpdateUI, and can show the progress dialog while it runs.
 * When the Java system property app.server is set (e.g. http://127.0.0.1:8090), every request goes
 * to that scheme and host with the URL's path and query kept.
 */
public class AsyncHttpUtil<T> {
    /**
     * The library shares one HttpContext between all requests; requests that run at once take each
     * other's connection from it and fail, so each request gets its own.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                            String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // Swaps in a fresh BasicHttpContext and passes every other argument through unchanged.
            return super.sendRequest(client, new BasicHttpContext(), uriRequest, contentType, responseHandler, context);
        }
    };
    /**
     * The library reaches a request's response handler from the main thread only through a weak
     * reference, so a handler that nothing else holds can be collected before its callbacks run,
     * and its reply is lost. Each request is held here, by its task, until the main thread has run
     * the callbacks it posted.
     */
    private static final Map<Runnable, Runnable> requests = Collections.synchronizedMap(new HashMap<Runnable, Runnable>());

    static {
        // Core size 0, no real maximum, 60 s idle time and a SynchronousQueue: each request starts
        // at once on an idle or new thread, and idle threads end after a minute.
        client.setThreadPool(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
            @Override
            protected <V> RunnableFuture<V> newTaskFor(Runnable request, V value) {
                // Called as each request is submitted; the map entry is what keeps the request
                // reachable while its task is pending and running.
                RunnableFuture<V> task = super.newTaskFor(request, value);
                requests.put(task, request);
                return task;
            }

            @Override
            protected void afterExecute(final Runnable task, Throwable error) {
                // Removal is posted to the main looper rather than done here, so it runs after the
                // callbacks the request already posted there, which the main thread handles in
                // order.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        requests.remove(task);
                    }
                });
            }
        });
    }

    private final Context context;
    private final Class<T> clazz;
    private final IUpdateUI<T> updateUI;

    public AsyncHttpUtil(Context context, Class<T> clazz, IUpdateUI<T> updateUI) {
        this.context = context;
        this.clazz = clazz;
        this.updateUI = updateUI;
    }

    /**
     * The search for '/' starts three characters after "://", past the scheme, so the first slash
     * found is where the host ends and the path and query begin; a URL with no slash after the
     * host, even one with a query, becomes the server value alone.
     */
    static String toServer(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return server + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(toServer(url), params, handler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(toServer(url), params, handler);
    }

    /**
     * Uploads the file at path, which params carries, as a multipart post.
     */
    public static void postFile(String url, String path, RequestParams params, AsyncHttpResponseHandler handler) {
        // path goes only to the log; the upload itself relies on params holding the file.
        LogUtils.d("postFile", path);
        client.post(toServer(url), params, handler);
    }

    public static void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        client.cancelRequests(context, mayInterruptIfRunning);
    }

    public void get(String url, boolean showDialog) {
        get(url, null, showDialog);
    }

    public void get(String url, RequestParams params, boolean showDialog) {
        showDialog(showDialog);
        // Passing the context tags the request, so cancelRequests with the same context can stop
        // it.
        client.get(context, toServer(url), params, new ReplyHandler());
    }

    public void post(String url, RequestParams params, boolean showDialog) {
        showDialog(showDialog);
        client.post(context, toServer(url), params, new ReplyHandler());
    }

    private void showDialog(boolean showDialog) {
        if (showDialog) {
            CustomProgress.show(context, "加载中...", true, null);
        }
    }

    private class ReplyHandler extends AsyncHttpResponseHandler {
        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(int statusCode, String content) {
            try {
                // With String as the bean class the raw body is passed on unparsed; the unchecked
                // cast holds because T is then String.
                if (clazz == String.class) {
                    updateUI.updata((T) content);
                } else {
                    // Any other class is parsed from JSON by FastJsonUtils; an exception from
                    // either JSON library, including an org.json one thrown inside updata, ends up
                    // as ParseError.
                    updateUI.updata(FastJsonUtils.parseObject(content, clazz));
                }
            } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                LogUtils.e("AsyncHttpUtil", e.toString());
                updateUI.sendFail(ExceptionType.ParseError);
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // The cause and body are dropped; the UI learns only that it was a network error.
            updateUI.sendFail(ExceptionType.NetWorkError);
        }

        @Override
        public void onFinish() {
            // Runs after success and failure alike, so finish is always the last callback and any
            // showing dialog comes down first.
            if (CustomProgress.dialogIshowing()) {
                CustomProgress.hideProgress();
            }
            updateUI.finish();
        }
    }
}
