package net.sytador.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date strings of the server ("yyyy-MM-dd HH:mm:ss", also with a 'T' between date and time) and
 * remaining-time texts.
 */
public class QDateUtil {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** The current time in GMT as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentGMTTime() {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /** Milliseconds since the epoch of a server date read in the device's time zone; 0 when unreadable. */
    public static long getDateByDeviceDefaultTimeZone(String date) {
        if (TextUtils.isEmpty(date)) return 0L;
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        try {
            return format.parse(date.trim().replace('T', ' ')).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * The time span as hours, minutes and seconds joined by {@code separator} ("05:30:10"), with a
     * leading day count when it is a day or more ("2:05:30:10").
     */
    public static String getRemainingTimeMaxDay(String separator, long timeMs) {
        long ms = Math.max(0L, timeMs);
        long days = TimeUnit.MILLISECONDS.toDays(ms);
        long hours = TimeUnit.MILLISECONDS.toHours(ms) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(ms) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(ms) % 60;
        String time = String.format(Locale.US, "%02d%s%02d%s%02d", hours, separator, minutes, separator, seconds);
        return days > 0 ? days + separator + time : time;
    }

    public static String getMsTimeString(long timeMs, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMs));
    }
}
