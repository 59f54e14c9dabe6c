package net.sytador.common.jsonentity;

/**
 * Whether biometrics can be used on this device for one key, sent to the page as JSON: enabled
 * (supported hardware), register (a biometric is enrolled) and setting (data is saved for the key).
 */
public class BiometricAuthConfig {
    private String key = "";
    private boolean enabled;
    private boolean register;
    private boolean setting;

    public void setKey(String key) {
        this.key = key;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }
}
