/*
 * Fetches remote JSON config over HTTP through one OkHttpClient held by a lazily created
 * singleton. The ad config body is kept for getConfigContent, the block config body goes to
 * InstallRefManager, and the server list body goes to ServerConfigManager.refreshServers. The
 * loading flag and retry counter are shared between fetchServerList and requestServerList's
 * callbacks. fetchServerList picks the URL and then either dispatches the cached response through
 * ServerResponseDispatcher or schedules a request. After a failed request it is called again until
 * three retries are spent.
 */
package com.syroro.proxy.config.remote;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.syroro.proxy.base.app.BaseApplication;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.common.tool.TimeFormatter;
import com.syroro.proxy.common.tool.installref.InstallRefManager;
import com.syroro.proxy.config.analytics.AnalyticsTracker;
import com.syroro.proxy.server.events.ServerResponseDispatcher;
import com.syroro.proxy.lib.util.MainHandler;
import com.syroro.proxy.support.util.TaskRunner;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkConfigLoader {
    public static final String TAG = "HttpHelper";

    /**
     * Every config URL below is this base plus "release" plus a file name, so changing it moves
     * all endpoints together. The system property syroro.config.url, when set (e.g.
     * "http://127.0.0.1:8080/"), stands in for the part before "release".
     */
    public static final String BASE_URL = System.getProperty("syroro.config.url", new String(Base64.decode("aHR0cHM6Ly91bmJsb2NrLXZwbi5zZ3AxLmRpZ2l0YWxvY2VhbnNwYWNlcy5jb20v",
            0))) + "release";

    public static final String AD_CONFIG_URL = BASE_URL + "/ad_config.json";

    public static final String SERVER_LIST_URL = BASE_URL + "/server_list.json";

    /**
     * Chosen by fetchServerList once five or more days have passed since install.
     */
    public static final String DEFAULT_SERVER_LIST_URL = BASE_URL + "/default_server_list.json";


    public static final String DEV_SERVER_LIST_URL = BASE_URL + "/server_list_dev.json";

    public static final String BLOCK_CONFIG_URL = BASE_URL + "/block_config.json";

    /**
     * Built once in the constructor and shared by every request, with 60-second connect, write and
     * read timeouts.
     */
    private final OkHttpClient httpClient;
    /**
     * Null until the first successful ad-config fetch, then replaced by each later successful
     * body.
     */
    private String configContent;
    /**
     * Written by fetchServerList on every call, including calls that return early, and read when
     * requestServerList builds its request.
     */
    private String currentUrl;
    /**
     * Volatile, so increments made on OkHttp callback threads are visible to later calls.
     */
    private volatile int retryCount = 0;
    /**
     * True from the moment a server-list request is scheduled until its response or failure
     * arrives.
     */
    private volatile boolean loading = false;

    /**
     * The JVM initializes Holder only on the first getInstance call, so the loader is created
     * lazily and only once.
     */
    private static class Holder {
        private static final NetworkConfigLoader instance = new NetworkConfigLoader();
    }

    public static NetworkConfigLoader getInstance() {
        return Holder.instance;
    }

    /**
     * A network error and a failed or bodiless response both end in onFailure. On success the body
     * is stored before onSuccess runs, so the callback can read getConfigContent. Callbacks run on
     * an OkHttp worker thread.
     */
    private void fetchAdConfig(final ConfigCallback callback) {
        httpClient.newCall(new Request.Builder().url(AD_CONFIG_URL).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // string() reads the whole body and closes the response, so only the else
                    // branch closes it explicitly.
                    configContent = response.body().string();
                    callback.onSuccess();
                } else {
                    response.close();
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Failures are dropped, with no retry and no callback.
     */
    private void fetchBlockConfig() {
        httpClient.newCall(new Request.Builder().url(BLOCK_CONFIG_URL).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    InstallRefManager.getInstance().saveRefInfo(Objects.requireNonNull(response.body()).string());
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Reads currentUrl when the task runs, so the request uses the URL chosen by the most recent
     * fetchServerList call.
     */
    private void requestServerList(boolean forceRefresh) {
        httpClient.newCall(new Request.Builder().url(currentUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // track failure analytics
                AnalyticsTracker.getInstance(BaseApplication.getAppContext())
                        .trackFirebaseOnly("\u83b7\u53d6\u7f51\u7edc\u914d\u7f6e", "\u5931\u8d25", "null");
                // Cleared before the retry so the nested fetchServerList does not see a request in
                // flight and return with the cached response. E.g. with four failures in a row,
                // retryCount goes 1, 2, 3 with a retry each time, and the fourth failure gives up,
                // so one round sends at most four requests.
                loading = false;
                retryCount++;
                if (retryCount <= 3) {
                    // A retry still goes through fetchServerList's checks, so with forceRefresh
                    // false and no refresh due it dispatches the cached response instead of
                    // requesting again.
                    fetchServerList(forceRefresh);
                } else {
                    // After giving up, the cached response is still delivered, posted to the main
                    // thread. The next round gets its own retries.
                    retryCount = 0;
                    MainHandler.get().post(() -> ServerResponseDispatcher.getInstance().dispatch(ServerConfigManager.getServerResponse()));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Cleared first so that both branches, including a retry, start with no request
                // marked in flight.
                loading = false;

                if (response.isSuccessful() && response.body() != null) {
                    // retryCount is reset here and when a round gives up.
                    retryCount = 0;
                    ServerConfigManager.refreshServers(Objects.requireNonNull(response.body()).string());
                    // track success analytics
                    AnalyticsTracker.getInstance(BaseApplication.getAppContext())
                            .trackFirebaseOnly("\u83b7\u53d6\u7f51\u7edc\u914d\u7f6e", "\u6210\u529f", "null");
                } else {
                    response.close();
                    // track failure analytics
                    AnalyticsTracker.getInstance(BaseApplication.getAppContext())
                            .trackFirebaseOnly("\u83b7\u53d6\u7f51\u7edc\u914d\u7f6e", "\u5931\u8d25", "null");
                    // A non-success HTTP status is counted like a network error, with the same
                    // retry limit.
                    retryCount++;
                    if (retryCount <= 3) {
                        fetchServerList(forceRefresh);
                    } else {
                        // too many retries: dispatch the current server response
                        retryCount = 0;
                        MainHandler.get().post(() -> ServerResponseDispatcher.getInstance().dispatch(ServerConfigManager.getServerResponse()));
                    }
                }
            }
        });
    }

    private void scheduleBlockConfig() {
        TaskRunner.getInstance().when(this::fetchBlockConfig);
    }

    private NetworkConfigLoader() {
        int nw_timeout = 60;
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(nw_timeout, TimeUnit.SECONDS)
                .writeTimeout(nw_timeout, TimeUnit.SECONDS)
                .readTimeout(nw_timeout, TimeUnit.SECONDS)
                .build();
    }

    public String getConfigContent() {
        return configContent;
    }

    /**
     * Forces the server-list fetch past the isRefreshDue check, though a request already in flight
     * still makes it return the cached response.
     */
    public void refresh() {
        scheduleBlockConfig();
        fetchServerList(true);
    }

    public void loadAdConfig(final ConfigCallback callback) {
        TaskRunner.getInstance().when(() -> fetchAdConfig(callback));
    }

    /**
     * E.g. installed 4 days ago selects SERVER_LIST_URL, and 5 or more days selects
     * DEFAULT_SERVER_LIST_URL. The early returns dispatch synchronously on the calling thread,
     * unlike the give-up paths, which post to the main thread.
     */
    public synchronized void fetchServerList(boolean forceRefresh) {
        int daysSinceInstall = TimeFormatter.daysSince(AppPrefs.getInstallTime());
        int fetch_default_server_list_days = 5;
        if (daysSinceInstall >= fetch_default_server_list_days) {
            currentUrl = DEFAULT_SERVER_LIST_URL;
        } else {
            currentUrl = SERVER_LIST_URL;
        }

        if (loading) {
            ServerResponseDispatcher.getInstance().dispatch(ServerConfigManager.getServerResponse());
            return;
        }

        if (!ServerConfigManager.isRefreshDue() && !forceRefresh) {
            ServerResponseDispatcher.getInstance().dispatch(ServerConfigManager.getServerResponse());
            return;
        }
        // Set before scheduling, so a second call made before the task starts is also treated as
        // in flight. The method is synchronized, so no other call comes between the check and
        // this set.
        loading = true;
        TaskRunner.getInstance().when(() -> requestServerList(forceRefresh));
    }
}
