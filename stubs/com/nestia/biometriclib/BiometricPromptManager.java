package com.nestia.biometriclib;

import android.app.Activity;
import android.hardware.biometrics.BiometricPrompt;

/**
 * Stand-in for nestia's BiometricPromptManager (not served by the registry). A fingerprint sensor
 * is a device this stand-in does not have: biometric prompts are reported unavailable, and an
 * authentication ends in onError with BIOMETRIC_ERROR_HW_NOT_PRESENT; it never succeeds.
 */
public class BiometricPromptManager {
    private final Activity activity;

    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded();

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }

    private BiometricPromptManager(Activity activity) {
        this.activity = activity;
    }

    public static BiometricPromptManager from(Activity activity) {
        return new BiometricPromptManager(activity);
    }

    /** False: there is no biometric hardware. */
    public boolean isBiometricPromptEnable() {
        return false;
    }

    public void authenticate(OnBiometricIdentifyCallback callback) {
        callback.onError(BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT, "No biometric hardware");
    }
}
