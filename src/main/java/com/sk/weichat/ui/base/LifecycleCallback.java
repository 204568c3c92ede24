package com.sk.weichat.ui.base;

/**
 * Told when the screen it was registered with goes.
 */
public interface LifecycleCallback {
    void onDetach();
}
