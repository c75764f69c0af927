// Stand-in for the shadowsocks VPN core (not served): the connectivity check, a real HTTP(S) request.
package com.github.shadowsocks.net;

import android.content.Context;
import android.util.Log;

import com.github.shadowsocks.g_2;
import com.github.shadowsocks.i.a_2;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests the address in the system property {@value #URL_PROPERTY} and reports on the main
 * thread: 0 when it answers with a 2xx status, 1 when the request fails or answers otherwise, 2 when
 * the property is not set (nothing checked).
 */
public final class HttpsTester {
    public static final HttpsTester a = new HttpsTester();

    /** The address to request, e.g. http://127.0.0.1:8080/generate_204. */
    public static final String URL_PROPERTY = "shadowsocks.https.test.url";

    private static final int REACHABLE = 0;
    private static final int UNREACHABLE = 1;
    private static final int NOT_CHECKED = 2;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    private HttpsTester() {
    }

    /** Checks in the background; the callback gets the result code. */
    public void e(Context context, Function1<Integer, Unit> callback) {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            Log.w("HttpsTester", URL_PROPERTY + " is not set: nothing checked");
            a_2.a().post(() -> callback.invoke(NOT_CHECKED));
            return;
        }
        g_2.c().execute(() -> {
            int result;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                result = response.isSuccessful() ? REACHABLE : UNREACHABLE;
            } catch (Exception e) {
                result = UNREACHABLE;
            }
            int code = result;
            a_2.a().post(() -> callback.invoke(code));
        });
    }
}
