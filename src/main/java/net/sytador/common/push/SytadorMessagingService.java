package net.sytador.common.push;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the app's Firebase messages (shown as notifications) and new push tokens (sent to the
 * server).
 */
public class SytadorMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        new TotalMessageHelper(this).onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        new SytadorPushServiceRegister(this).registerToken(token, SytadorPushServiceRegister.PushServiceType.FCM);
    }
}
