package com.mg.kode.kodebrowser.managers.biometric;

/**
 * What the device offers for biometric unlocking.
 */
public interface IBiometricHelper {
    Status getBiometricStatus();

    /**
     * Only AVAILABLE means the device can authenticate with biometrics now.
     */
    enum Status {
        AVAILABLE,
        NOT_ENROLLED,
        HARDWARE_UNAVAILABLE,
        HARDWARE_NOT_PRESENT
    }
}
