/*
 * Tracks whether a network connection is available and pushes each change to registered
 * NetworkListener observers. The constructor reads the initial state and registers a connectivity
 * broadcast receiver. Each matching broadcast re-queries availability, caches it for
 * isNetworkActive() and dispatches it. release() must be called to unregister the receiver and
 * drop all listeners.
 */
package com.sk.weichat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Observable;
import android.net.ConnectivityManager;
import android.util.Log;

import com.sk.weichat.util.NetworkUtil;

/**
 * 监控网络
 */
public class NetworkMonitor extends Observable<NetworkMonitor.NetworkListener> {

    // 标示当前是否有网络
    private boolean networkActive;
    private Context context;
    private ConnectivityManager connectivityManager;
    private boolean receiverRegistered;


    NetworkMonitor(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkActive = NetworkUtil.isNetworkAvailable(this.context);
        Log.d("roamer", "mIsNetWorkActive:" + networkActive);
        // The receiver stays registered until release(); the flag set next keeps release() from
        // unregistering it twice.
        this.context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }
            networkActive = NetworkUtil.isNetworkAvailable(NetworkMonitor.this.context);
            dispatchNetworkState(networkActive);
        }
    };

    public void dispatchNetworkState(boolean isActive) {
        synchronized (mObservers) {
            // Walks from last to first under the observer lock, so a listener that unregisters
            // itself during its callback does not shift entries still to be visited.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onNetworkStateChanged(isActive);
            }
        }
    }


    public void release() {
        if (receiverRegistered) {
            if (context != null) {
                context.unregisterReceiver(connectivityReceiver);
                receiverRegistered = false;
            }
        }
        // Observers are cleared even when the receiver was already unregistered.
        unregisterAll();
    }

    public boolean isNetworkActive() {
        return networkActive;
    }

    public interface NetworkListener {
        void onNetworkStateChanged(boolean isActive);
    }
}
