/*
 * Builds a JSON error report for a throwable. It follows the cause chain to the root and records a
 * fixed version value of 2, the OS release, device info, the current time in milliseconds and the
 * root's stack trace, cut to 1000 characters. It then nests the report under one key of a wrapper
 * object. Keys come from `decodeString`, and a `JSONException` makes the result null.
 */
package com.caldefen.android;

import android.os.Build;
import android.text.format.Time;

import com.caldefen.android.internal.vguard.util.Utility;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReport extends JSONObject {

    public static int mask = 253;
    public static final byte[] table = {};

    // Rebuilds an interned string from successive deltas in the table.
    public static String decodeString(int lengthOffset, int indexOffset, int valueOffset) {
        int pos = 0;
        // Builds `lengthOffset + 2` bytes: starting from `115 - valueOffset`, each later byte adds
        // the table entry at `46 - indexOffset` onward, plus 2.
        byte[] chars = new byte[(lengthOffset + 2)];
        int index = 46 - indexOffset;
        int value = 115 - valueOffset;
        while (true) {
            chars[pos] = (byte) value;
            boolean last = pos == chars.length + -1;
            pos++;
            if (last) {
                return new String(chars, 0).intern();
            }
            value = (value + table[index]) + 2;
            index++;
        }
    }

    public static Throwable rootCause(Throwable cause) {
        while (true) {
            Throwable realCause = cause.getCause();
            // Stops at a throwable with no cause, or one that names itself as its cause.
            if (realCause == null || cause == realCause) {
                return cause;
            }
            cause = realCause;
        }
    }

    public static JSONObject buildErrorReport(Throwable throwable) {
        try {
            final JSONObject report = new JSONObject();
            Throwable rootCause = rootCause(throwable);
            String deviceInfo = Utility.getDeviceInfo();
            Time time = new Time(Time.getCurrentTimezone());
            time.setToNow();
            // `toMillis(false)` uses the `isDst` flag set by `setToNow` rather than recomputing
            // it.
            long toMillis = time.toMillis(false);
            report.put(decodeString(table[0], table[25], -table[9]), Integer.toString(2));
            report.put(decodeString(table[22] + 1, mask & 26, -table[9]), Build.VERSION.RELEASE);
            report.put(decodeString(mask & 11, table[58], table[37]), deviceInfo);
            report.put(decodeString(table[24], table[0], table[37]), toMillis);
            StringWriter stringWriter = new StringWriter();
            rootCause.printStackTrace(new PrintWriter(stringWriter));
            String writer = stringWriter.toString();
            // A trace of 2500 characters keeps only its first 1000.
            if (writer.length() > 1000) {
                writer = writer.substring(0, 1000);
            }
            report.put(decodeString(-table[39], mask & 22, table[0]), writer);
            JSONObject wrapper = new JSONObject();
            wrapper.put(decodeString(-table[39], mask & 35, table[0]), report);
            return wrapper;
        } catch (JSONException e) {
            decodeString(-table[39], -table[39] | 34, table[42]);
            decodeString(-table[39], -table[39] | 34, table[42]);
            return null;
        }
    }
}
