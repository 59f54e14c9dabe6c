package net.sytador.qlibrary.biometric;

/**
 * Outcome of one biometric prompt.
 */
public interface BiometricSimpleListener {
    void onSucceeded();

    /** errorCode: the platform's BiometricPrompt error code. */
    void onFailed(int errorCode);

    void onCancelled();

    /** The enrolled biometrics changed since the last prompt. */
    void onBiometricChanged();
}
