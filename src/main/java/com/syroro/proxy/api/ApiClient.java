/*
 * Sends requests to a server over one shared OkHttp client and hands each answer back to an
 * OnCompleteListener. post fills a BaseRequest's common fields and sends it as JSON, and get sends
 * a map as query parameters. Both end in enqueue, whose callback routes a failed call to
 * notifyError and a received response to ResponseHandler.parseResponse, so every answer reaches
 * the listener through ResponseHandler.dispatchResult.
 */
package com.syroro.proxy.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.syroro.proxy.base.network.NetworkClient;
import com.syroro.proxy.common.auth.AuthManager;
import com.syroro.proxy.common.auth.User;
import com.syroro.proxy.config.BuildInfo;
import com.syroro.proxy.config.constants.Timeouts;
import com.syroro.proxy.config.net.ErrorCodes;
import com.syroro.proxy.network.NetworkConfig;
import com.syroro.proxy.task.OnCompleteListener;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {
    private static ApiClient instance;

    private NetworkClient networkClient = null;
    private Context appContext;

    private ApiClient(@NonNull Context context) {
        // The application context is kept rather than the one passed in, so the long-lived
        // instance holds no reference to a shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
        initClient();
    }

    @NonNull
    public static synchronized ApiClient getInstance(@NonNull Context context) {
        if (instance == null)
            instance = new ApiClient(context);
        return instance;
    }

    private void initClient() {
        NetworkConfig cfg = new NetworkConfig();
        cfg.connectTimeout = Timeouts.SHORT_TIMEOUT_MS;
        cfg.readTimeout = Timeouts.LONG_TIMEOUT_MS;
        cfg.writeTimeout = Timeouts.LONG_TIMEOUT_MS;
        cfg.dns = null;

        networkClient = new NetworkClient(cfg);
    }

    /**
     * Builds a response with only the error code set (result null, loaded false) and sends it down
     * the same dispatch path as a parsed answer.
     */
    private <TResult> void notifyError(@NonNull final OnCompleteListener<TResult> onCompleteListener, int error) {
        ApiResponse<TResult> response = new ApiResponse<>();
        response.setErrorCode(error);
        ResponseHandler.dispatchResult(appContext, response, onCompleteListener);
    }

    /**
     * Sends the request as JSON, with its common fields filled in (time, package, version,
     * language, user). The answer reaches the listener through ResponseHandler; a failed call as
     * -17.
     */
    public <TResult> void post(@NonNull final String url, @NonNull final BaseRequest request, @NonNull final OnCompleteListener<TResult> onCompleteListener) {
        request.setTimestamp(System.currentTimeMillis());
        request.setPackageName(appContext.getPackageName());
        request.setClientVersion(BuildInfo.VERSION_NAME);
        request.setLanguage(Locale.getDefault().getLanguage());
        User user = AuthManager.getInstance().getUser();
        // Without a signed-in user, uid and token keep whatever the request already held, null by
        // default, and Gson's default leaves null fields out of the JSON.
        if (user != null) {
            request.setUserId(user.getUid());
            request.setToken(user.getToken());
        }
        RequestBody body = RequestBody.create(new Gson().toJson(request), MediaType.get("application/json; charset=utf-8"));
        enqueue(new Request.Builder().url(url).post(body).build(), onCompleteListener);
    }

    /**
     * Sends bizParams as the query of a GET; the answer is handled as for post.
     */
    public <TResult> void get(@NonNull final String url, @NonNull final Map<String, String> bizParams, @NonNull final OnCompleteListener<TResult> onCompleteListener) {
        // Unlike post, no common fields are added here. The map is the whole query, appended after
        // any query already in url, and HttpUrl encodes each key and value.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : bizParams.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).build(), onCompleteListener);
    }

    private <TResult> void enqueue(Request request, final OnCompleteListener<TResult> onCompleteListener) {
        networkClient.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                notifyError(onCompleteListener, ErrorCodes.NETWORK_ERROR);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the response once parseResponse returns, so the body
                // must be read inside that call.
                try (Response closing = response) {
                    ResponseHandler.parseResponse(appContext, closing, onCompleteListener);
                }
            }
        });
    }
}
