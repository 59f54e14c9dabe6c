package net.sytador.common.push;

/**
 * Names the push service a device token was issued by.
 */
public class SytadorPushServiceRegister {
    public enum PushServiceType {
        FCM, JPUSH
    }
}
