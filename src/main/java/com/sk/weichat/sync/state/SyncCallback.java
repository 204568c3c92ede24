package com.sk.weichat.sync.state;

/**
 * Told by a TaskState when its task starts or stops.
 */
public interface SyncCallback {
    void onStateChanged(String name, boolean running);
}
