package net.sytador.common.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import net.sytador.common.R;
import net.sytador.common.activitys.PushRelayActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.database.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Turns a received push message into a notification. The message JSON (as
 * {@link AppUtils#remoteMessageToJsonString} builds it, or as {@link AppUtils#makeNotificationMessage}
 * builds a local one) is read into {@link MessageData}; its type picks the notification: "DF" text
 * only, "SI" with the image as large icon, "BI" with the image expanded, "FI" the image filling the
 * notification. An image that cannot be loaded falls back to the text notification. Tapping it opens
 * {@link PushRelayActivity}, which opens the message's link. The launcher badge then shows the number of
 * messages shown, and the newest link is kept as the badge URL.
 */
public class TotalMessageHelper {
    public static final String CHANNEL_ID = "importance_high_channel_id";

    public static final String TYPE_DEFAULT = "DF";
    public static final String TYPE_SMALL_IMAGE = "SI";
    public static final String TYPE_BIG_IMAGE = "BI";
    public static final String TYPE_FULL_IMAGE = "FI";

    private final Context mContext;

    public TotalMessageHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
        showNotification(AppUtils.remoteMessageToJsonString(remoteMessage));
    }

    /**
     * Shows the message JSON as a notification; returns false when it is no message.
     */
    public boolean showNotification(String messageJson) {
        MessageData msgData = MessageData.parse(messageJson);
        if (msgData == null) return false;

        createChannel();
        Intent intent = new Intent(mContext, PushRelayActivity.class);
        intent.putExtra(PushRelayActivity.EXTRA_LINK_URL, msgData.linkUrl);
        intent.putExtra(PushRelayActivity.EXTRA_MESSAGE_NO, msgData.msgNo);

        Bitmap bitmap = TYPE_DEFAULT.equals(msgData.type) ? null : loadBitmap(msgData.imageUrl);
        if (TYPE_SMALL_IMAGE.equals(msgData.type)) {
            AppUtils.setNotificationInfoNormal(mContext, msgData, intent, bitmap);
        } else if (TYPE_BIG_IMAGE.equals(msgData.type) && bitmap != null) {
            AppUtils.setNotificationInfoExpandable(mContext, msgData, intent, bitmap);
        } else if (TYPE_FULL_IMAGE.equals(msgData.type) && bitmap != null) {
            AppUtils.setNotificationInfoFullImage(mContext, msgData, intent, bitmap);
        } else {
            AppUtils.setNotificationInfoDefault(mContext, msgData, intent);
        }

        // The launcher badge counts the messages shown; the newest link opens when the app comes back.
        if (!TextUtils.isEmpty(msgData.linkUrl)) {
            PreferenceManager.getInstance(mContext).setBadgeUrl(msgData.linkUrl);
        }
        AppUtils.broadcastBadgeCount(mContext, countShownMessages());
        return true;
    }

    private int countShownMessages() {
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        int count = 0;
        for (StatusBarNotification shown : nm.getActiveNotifications()) {
            if ((shown.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == 0) count++;
        }
        return count;
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    private static Bitmap loadBitmap(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) return null;

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * One push message: "t" title, "ct" text, "mn" message number, "sn" sequence (or server) number,
     * "img" image URL, "type" notification type, "ap" link, "pushType" ("local_push" for a message the
     * app made itself), "stype" service type, "opt" option types (comma separated; "SC" lowers the
     * priority).
     */
    public static class MessageData {
        public String title;
        public String content;
        public String msgNo;
        public String messageSeqNo;
        public String imageUrl;
        public String type;
        public String linkUrl;
        public String pushType;
        public String isLocalPush;
        public String serviceType;
        public String[] optionTypes;
        public int iconResourceId = R.drawable.shopping_icon;

        public static MessageData parse(String messageJson) {
            if (TextUtils.isEmpty(messageJson)) return null;

            JSONObject json;
            try {
                json = new JSONObject(messageJson);
            } catch (JSONException e) {
                return null;
            }
            MessageData data = new MessageData();
            data.title = json.optString("t");
            data.content = json.optString("ct");
            if (TextUtils.isEmpty(data.title) && TextUtils.isEmpty(data.content)) return null;

            data.msgNo = json.optString("mn", "0");
            data.messageSeqNo = json.optString("sn", "0");
            data.imageUrl = json.optString("img");
            data.type = json.optString("type", TYPE_DEFAULT);
            data.linkUrl = json.optString("ap");
            data.pushType = json.optString("pushType");
            data.isLocalPush = data.pushType;
            data.serviceType = json.optString("stype");
            String options = json.optString("opt");
            data.optionTypes = TextUtils.isEmpty(options) ? new String[0] : options.split(",");
            return data;
        }
    }
}
