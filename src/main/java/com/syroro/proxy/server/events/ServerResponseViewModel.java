/*
 * Exposes dispatched ServerResponses as LiveData for the UI. It registers its listener with the
 * shared dispatcher when built and removes it in onCleared, so the dispatcher stops holding the
 * view model once it is cleared.
 */
package com.syroro.proxy.server.events;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syroro.proxy.common.regions.server.bean.ServerResponse;

public class ServerResponseViewModel extends AndroidViewModel {
    private ServerResponseDispatcher.ServerResponseListener listener = new ServerResponseDispatcher.ServerResponseListener() {
        @Override
        public void onResponse(ServerResponse response) {
            // postValue is used because dispatch may run on any thread; several posts made before
            // the main thread runs deliver only the last one.
            responseData.postValue(response);
        }
    };

    private MutableLiveData<ServerResponse> responseData = new MutableLiveData<>();

    public ServerResponseViewModel(@NonNull Application application) {
        super(application);

        ServerResponseDispatcher.getInstance().addListener(listener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        ServerResponseDispatcher.getInstance().removeListener(listener);
    }

    public MutableLiveData<ServerResponse> getResponseData() {
        return responseData;
    }

}
