/*
 * Sends every request through one shared OkHttpClient and hands the answer back on the main
 * thread. call builds the URL or form from name/value pairs and passes the request to send. send
 * reads the body as JSON with code, msg and data fields, and read converts data to the requested
 * type. deliver then calls onSuccess or onError. get creates the instance lazily, and clear lets
 * the next get build a fresh one.
 */
package com.music.ring.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util.DeviceUtils;
import com.music.ring.MyApplication;
import com.music.ring.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.music.ring.storage.AppSettings;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The HTTP client of every server call. It keeps the server address and the saved token as they
 * were when it was built; clear() drops it after a login or logout, so the next call carries the
 * new token.
 */
public class Net {
    private static Net net;

    public final OkHttpClient client;
    public final HttpUrl baseUrl;

    private Net(Context context) {
        baseUrl = HttpUrl.get(AppSettings.getServerUrl(context));
        // The interceptor below closes over this copy, not the stored setting.
        final String token = AppSettings.getToken(context);
        client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                // With an empty or null token, the request goes out without an Authorization
                // header.
                if (!TextUtils.isEmpty(token)) request.header("Authorization", token);
                return chain.proceed(request.build());
            }
        }).build();
    }

    public static synchronized Net get() {
        // synchronized keeps two threads from building two clients on the first call.
        if (net == null) net = new Net(MyApplication.getInstance());
        return net;
    }

    public void clear() {
        synchronized (Net.class) {
            // Clears only if this is still the current instance, so clearing an older one leaves a
            // newer client in place.
            if (net == this) net = null;
        }
    }

    /**
     * Calls path with the given name/value pairs: in the query of a GET, or as a form for a POST.
     */
    public void call(boolean post, String path, Object[] params, Class<?> type, OnResponseListener listener) {
        HttpUrl.Builder url = baseUrl.newBuilder().addPathSegments(path);
        FormBody.Builder form = new FormBody.Builder();
        // params alternates name and value, and an odd last name has no value and is skipped, e.g.
        // {"page", 2, "id"} sends only page=2.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // A null value drops the whole pair. Any other value is sent as String.valueOf, e.g. 2
            // becomes "2".
            if (params[i + 1] == null) continue;
            if (post) form.add((String) params[i], String.valueOf(params[i + 1]));
            else url.addQueryParameter((String) params[i], String.valueOf(params[i + 1]));
        }
        // OkHttp needs a null body for GET and a body for POST, so a POST with no pairs still
        // sends an empty form.
        send(new Request.Builder().url(url.build()).method(post ? "POST" : "GET", post ? form.build() : null).build(), type, listener);
    }

    public void send(Request request, final Class<?> type, final OnResponseListener listener) {
        final String url = request.url().toString();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures carry no server code, so "-1" marks them.
                deliver(listener, null, e.getMessage(), "-1", url);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    JSONObject answer = new JSONObject(response.body().string());
                    // A missing code reads as -1 and so counts as an error, never as success.
                    int code = answer.optInt("code", -1);
                    if (code != 0) {
                        deliver(listener, null, answer.optString("msg"), String.valueOf(code), url);
                    } else {
                        deliver(listener, read(answer.opt("data"), type), null, null, url);
                    }
                } catch (JSONException e) {
                    // When the body isn't valid JSON, the HTTP status, e.g. "500", is reported as
                    // the code.
                    deliver(listener, null, e.getMessage(), String.valueOf(response.code()), url);
                }
            }
        });
    }

    /** The data as type: a JSONArray as it is, anything else through Gson; no type keeps it. */
    private static Object read(Object data, Class<?> type) {
        // An absent or JSON-null data field gives onSuccess a null, so listeners must handle null
        // data.
        if (data == null || data == JSONObject.NULL) return null;
        if (type == null) return data;
        // Asking for JSONArray keeps the value as it is, without Gson. A non-array, such as an
        // object, gives null.
        if (type == JSONArray.class) return data instanceof JSONArray ? data : null;
        return DeviceUtils.fromJson(data.toString(), type);
    }

    private static void deliver(final OnResponseListener listener, final Object data, final String msg, final String code, final String url) {
        if (listener == null) return;
        // OkHttp calls back on its own threads, so listeners are posted to the main looper and may
        // touch views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null code signals success: only the success path passes null, and every error
                // path passes a non-null code.
                if (code == null) listener.onSuccess(data);
                else listener.onError(msg, code, url);
            }
        });
    }
}
