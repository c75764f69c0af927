package com.syroro.proxy.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syroro.proxy.base.network.NetworkClient;
import com.syroro.proxy.g1.network.NetworkConfig;
import com.syroro.proxy.g1.task.OnCompleteListener;

import java.util.Map;

/**
 * Lazily created process-wide client. It keeps only the application context, so a passed Activity
 * is not retained.
 */
public class ApiClient {
    private static ApiClient instance;

    private NetworkClient config = null;
    private Context appContext;

    private ApiClient(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
        initConfig();
    }

    @NonNull
    public static synchronized ApiClient getInstance(@NonNull Context context) {
        if (instance == null)
            instance = new ApiClient(context);
        return instance;
    }

    private void initConfig() {
        NetworkConfig cfg = new NetworkConfig();
        cfg.connectTimeout = 8000L;
        cfg.readTimeout = 30000L;
        cfg.writeTimeout = 30000L;
        cfg.dns = null;

        config = new NetworkClient(cfg);
    }

    /**
     * Builds a response carrying only the error code and sends it down the same path as server
     * results, so the per-code side effects apply here too.
     */
    private <TResult> void notifyError(@NonNull final OnCompleteListener<TResult> onCompleteListener, int error) {
        ApiResponse<TResult> response = new ApiResponse<>();
        response.setErrorCode(error);
        ResponseHandler.dispatchResult(appContext, response, onCompleteListener);
    }

    public <TResult> void post(@NonNull final String url, @NonNull final BaseRequest request, @NonNull final OnCompleteListener<TResult> onCompleteListener) {

    }

    public <TResult> void get(@NonNull final String url, @NonNull final Map<String, String> bizParams, @NonNull final OnCompleteListener<TResult> onCompleteListener) {

    }
}
