/*
 * Stateless static helpers used by the checks: a device description, a path-existence test, a
 * SHA-256 file digest, the app's debuggable flag and Base64 encoding.
 */
package com.caldefen.android.internal.vguard.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Base64;

import com.caldefen.android.vguard.VGException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class Utility {
    public static String getDeviceInfo() {
        // Gives text such as "Maker Model (device)" built from the Build constants.
        return Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.DEVICE + ")";
    }

    // True when any of the paths exists on the device.
    public static boolean checkPaths(Context context, List<String> paths) {
        // Null entries are skipped, and the loop stops at the first existing path; an empty list
        // gives false.
        for (String path : paths) {
            if (path != null && new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    // SHA-256 of the file, as lower-case hex.
    public static String computeChecksum(File file) throws VGException {
        // The stream is closed by try-with-resources even when reading fails; the file is read in
        // 8 KB chunks until read returns -1 at end of file.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // A negative byte is printed as its unsigned value, for example -1 becomes "ff",
                // so the result is always 64 hex digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing or unreadable file comes back as a checked VGException with the original
            // cause.
            throw new VGException(e);
        }
    }

    public static boolean isDebuggable(Context context) {
        // Nonzero only when the app's manifest marks it debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static byte[] encode(byte[] data) {
        // NO_WRAP leaves out line breaks, so the output is one unbroken Base64 line.
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
