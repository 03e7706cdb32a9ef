package com.mg.kode.kodebrowser.managers.biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;

public class BiometricHelper implements IBiometricHelper {
    private final Context context;

    public BiometricHelper(Context context) {
        this.context = context;
    }

    @Override
    public Status getBiometricStatus() {
        // Weak biometrics count, so a device with only weak sensors still reports AVAILABLE.
        switch (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return Status.AVAILABLE;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return Status.NOT_ENROLLED;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                return Status.HARDWARE_UNAVAILABLE;
            // Any other result, such as no hardware or a status this switch does not list, maps
            // here.
            default:
                return Status.HARDWARE_NOT_PRESENT;
        }
    }
}
