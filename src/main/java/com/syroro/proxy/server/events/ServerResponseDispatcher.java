/*
 * Fans each ServerResponse out to the registered listeners, synchronously on the thread that calls
 * dispatch. The list is a CopyOnWriteArrayList, so a dispatch walks a snapshot, and a listener
 * added or removed meanwhile does not change the current round. Adding the same listener twice
 * gets it called twice, while remove drops one entry.
 */
package com.syroro.proxy.server.events;

import com.syroro.proxy.common.regions.server.bean.ServerResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerResponseDispatcher {
    private static class InstanceHolder {
        private static final ServerResponseDispatcher INSTANCE = new ServerResponseDispatcher();
    }

    public static ServerResponseDispatcher getInstance() {
        return ServerResponseDispatcher.InstanceHolder.INSTANCE;
    }

    private List<ServerResponseListener> listeners = new CopyOnWriteArrayList<>();

    public interface ServerResponseListener {
        void onResponse(ServerResponse response);
    }

    public void addListener(ServerResponseListener listener) {
        listeners.add(listener);
    }

    public void dispatch(ServerResponse response) {
        for (ServerResponseListener listener : listeners) {
            listener.onResponse(response);
        }
    }

    public void removeListener(ServerResponseDispatcher.ServerResponseListener listener) {
        listeners.remove(listener);
    }

    private ServerResponseDispatcher() {

    }
}
