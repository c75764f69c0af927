// Stand-in for the shadowsocks VPN core (not served): a ViewModel bound to the service, as LiveData.
package com.github.shadowsocks.k;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Binds to the service while it lives and turns each callback of ShadowsocksConnection.a_2 into a
 * LiveData value.
 */
public class b_2 extends ViewModel {
    private final MutableLiveData<Triple<BaseService.State, String, String>> state = new MutableLiveData<>();
    private final MutableLiveData<Pair<Long, TrafficStats>> traffic = new MutableLiveData<>();
    private final MutableLiveData<Long> trafficPersisted = new MutableLiveData<>();
    private final MutableLiveData<com.github.shadowsocks.aidl.a_2> serviceConnected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> serviceDisconnected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> binderDied = new MutableLiveData<>();
    private final ShadowsocksConnection connection = new ShadowsocksConnection();

    public b_2() {
        connection.b(null, new ShadowsocksConnection.a_2() {
            @Override
            public void f(BaseService.State s, String profileName, String msg) {
                state.setValue(new Triple<>(s, profileName, msg));
            }

            @Override
            public void e(long profileId, TrafficStats stats) {
                traffic.setValue(new Pair<>(profileId, stats));
            }

            @Override
            public void d(long profileId) {
                trafficPersisted.setValue(profileId);
            }

            @Override
            public void c(com.github.shadowsocks.aidl.a_2 service) {
                serviceConnected.setValue(service);
            }

            @Override
            public void b() {
                serviceDisconnected.setValue(true);
            }

            @Override
            public void a() {
                binderDied.setValue(true);
            }
        });
    }

    @Override
    protected void onCleared() {
        connection.c(null);
    }

    /** State changes: (state, profile name, error message). */
    public LiveData<Triple<BaseService.State, String, String>> r() {
        return state;
    }

    /** Traffic: (profile id, rates). */
    public LiveData<Pair<Long, TrafficStats>> q() {
        return traffic;
    }

    /** Ids of profiles whose traffic was saved. */
    public LiveData<Long> p() {
        return trafficPersisted;
    }

    /** The service, each time it is bound. */
    public LiveData<com.github.shadowsocks.aidl.a_2> n() {
        return serviceConnected;
    }

    /** The service went away. */
    public LiveData<Boolean> o() {
        return serviceDisconnected;
    }

    /** The service's binder died. */
    public LiveData<Boolean> m() {
        return binderDied;
    }
}
