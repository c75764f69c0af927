/*
 * Turns an HTTP response into an ApiResponse and delivers it to the listener through
 * ThreadUtil.post. parseResponse either sets an error code for the stage that failed or takes the
 * response Gson parses from the body, decrypting the body first when the IV header is present. It
 * then calls dispatchResult, which reacts to some codes before calling the listener.
 */
package com.syroro.proxy.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syroro.proxy.task.OnCompleteListener;
import com.syroro.proxy.support.util.NetworkUtil;
import com.syroro.proxy.base.util.ThreadUtil;
import com.syroro.proxy.common.auth.AuthCodes;
import com.syroro.proxy.common.auth.AuthManager;
import com.syroro.proxy.config.crypto.AesCipher;
import com.syroro.proxy.config.constants.ApiUrls;
import com.syroro.proxy.config.net.ErrorCodes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public class ResponseHandler {
	public static <TResult> void dispatchResult(@NonNull final Context context, final ApiResponse<TResult> res, final OnCompleteListener<TResult> onCompleteListener) {
		ThreadUtil.post(new Runnable() {
			@Override
			public void run() {
				switch (res.getErrorCode()) {
					case ErrorCodes.NETWORK_ERROR:
						NetworkUtil.handleNetworkError(context);
						break;
					// The sign-out codes clear the stored user before the listener sees the result.
					case AuthCodes.SIGN_OUT_FIVE:
					case AuthCodes.SIGN_OUT_SIX:
						AuthManager.getInstance().updateUser(context, null);
						break;
				}

				if (!ErrorCodes.isSilent(res.getErrorCode())) {
					TextUtils.isEmpty(res.getErrorMessage());
				}

				if (onCompleteListener != null)
					onCompleteListener.onComplete(res);
			}
		});
	}

	public static <TResult> void parseResponse(@NonNull Context context, Response response, OnCompleteListener<TResult> onCompleteListener) {
		ApiResponse<TResult> apiRes = new ApiResponse<>();

		if (response == null)
			apiRes.setErrorCode(-13);
		else if (!response.isSuccessful()) {
			// An HTTP status outside 200–299 becomes the error code itself; for example, 404
			// arrives with its reason phrase as the message.
			apiRes.setErrorCode(response.code());
			apiRes.setErrorMsg(response.message());
		} else {
			try {
				if (response.body() == null) {
					apiRes.setErrorCode(-13);
				} else {
					String iv = response.header(ApiUrls.AUTH_TOKEN_HEADER);
					String json;

					// Without the IV header the body is read as plain text
					if (TextUtils.isEmpty(iv)) {
						json = response.body().string();
						apiRes.setErrorCode(-14);
					} else {
						// The body is Base64-decoded, then decrypted with the header value as the
						// IV.
						json = AesCipher.decryptAes(context, iv, Base64.decode(response.body().bytes(), Base64.DEFAULT));
					}

					if (TextUtils.isEmpty(json)) {
						apiRes.setErrorCode(-14);
					} else {
						// With no listener, nothing is dispatched from this point on, while the
						// earlier failure branches still dispatch, and dispatchResult then skips
						// the null listener.
						if (onCompleteListener == null)
							return;

						// Result type is taken from the listener's generic interface
						Class<TResult> resultClass = (Class<TResult>) ((ParameterizedType) (onCompleteListener.getClass().getGenericInterfaces()[0])).getActualTypeArguments()[0];
						Gson gson = new Gson();
						Type type = TypeToken.getParameterized(apiRes.getClass(), resultClass).getType();

						// Gson builds a new object, so a code set on apiRes above, such as -14 for
						// a body read without the IV, is replaced when parsing succeeds.
						ApiResponse parsed = gson.fromJson(json, type);

						if (parsed == null) {
							apiRes.setErrorCode(-15);
						} else {
							apiRes = parsed;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				apiRes.setErrorCode(-16);
			}
		}

		dispatchResult(context, apiRes, onCompleteListener);
	}
}
