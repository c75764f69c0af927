/*
 * Exposes the updater's ready-or-failed result as LiveData. It joins the singleton's listeners on
 * construction and leaves in onCleared, so the singleton holds no cleared ViewModel.
 */
package com.syroro.proxy.common.tool.update;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syroro.proxy.task.OnResultListener;

public class UpdateViewModel extends AndroidViewModel {
    
    
    private MutableLiveData<Boolean> installResult = new MutableLiveData<>();
    
    private OnResultListener<Boolean> resultListener = new OnResultListener<Boolean>() {
        @Override
        public void onResult(@NonNull Boolean ready) {
            // setValue must run on the main thread, so notifications have to arrive there.
            getInstallResult().setValue(ready);
        }
    };
    
    public UpdateViewModel(@NonNull Application application) {
        super(application);
        InAppUpdater.getInstance().addListener(resultListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        InAppUpdater.getInstance().removeListener(resultListener);
    }

    public MutableLiveData<Boolean> getInstallResult() {
        return installResult;
    }
}
