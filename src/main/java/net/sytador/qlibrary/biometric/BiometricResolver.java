package net.sytador.qlibrary.biometric;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shares biometric sign-in data with the maker's other apps on the device through the content
 * provider they publish under SHARE_AUTHORITY. Where no such app signed with this app's key is
 * installed every call does nothing and reads give null.
 */
public class BiometricResolver {
    static final String SHARE_AUTHORITY = "net.sytador.biometric.share";
    private static final Uri SHARE_URI = Uri.parse("content://" + SHARE_AUTHORITY);

    public static void saveBiometricLoginData(Context context, String loginDataJson) {
        call(context, "saveLoginData", loginDataJson, null);
    }

    public static void deleteBiometricLoginData(Context context, String loginId) {
        call(context, "deleteLoginData", loginId, null);
    }

    /** The other apps' sign-in entries as a JSON array, or null. */
    static String loadBiometricLoginData(Context context) {
        Bundle result = call(context, "getLoginData", null, null);
        return result != null ? result.getString("data") : null;
    }

    static void notifyAuthDataChanged(Context context, String custNo) {
        call(context, "updateAuthData", custNo, null);
    }

    static void deleteAuthData(Context context, String custNo, String key) {
        Bundle extras = new Bundle();
        extras.putString("key", key);
        call(context, "deleteAuthData", custNo, extras);
    }

    private static Bundle call(Context context, String method, String arg, Bundle extras) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(SHARE_AUTHORITY, 0);
        if (info == null
                || pm.checkSignatures(context.getPackageName(), info.packageName)
                        != PackageManager.SIGNATURE_MATCH) {
            return null;
        }
        try {
            return context.getContentResolver().call(SHARE_URI, method, arg, extras);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
