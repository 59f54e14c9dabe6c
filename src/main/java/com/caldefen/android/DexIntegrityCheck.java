/*
 * Checks that the app's installed dex code still matches its APK. Native code is asked to build an
 * optimized dex from the APK into the app's data directory, and its checksum is compared with an
 * existing .odex file beside the APK or, failing that, an oat file. check() records a status entry
 * first and deletes the temporary output before and after the comparison. It returns at most one
 * Threat, and only on a mismatch. All literal strings come from decode over KEY_DATA, and many
 * decode results are discarded.
 */
package com.caldefen.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.caldefen.android.internal.vguard.engine.NativeThreatsChecker;
import com.caldefen.android.internal.vguard.util.Utility;
import com.caldefen.android.vguard.VGException;
import com.caldefen.android.vguard.VGuardFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DexIntegrityCheck implements ThreatCheck {
    /**
     * Mutable seed that check() masks with constants to form some decode arguments, so changing it
     * changes the strings those calls produce.
     */
    public static int keySeed = 182;
    /**
     * Byte table read by decode; the indices used in every call assume this table's layout and
     * length.
     */
    public static final byte[] KEY_DATA = {};
    /**
     * Supplies the package manager, package name and the paths compared by check().
     */
    public final Context context;
    /**
     * Performs the native dexopt step that writes the freshly generated dex file.
     */
    public final NativeThreatsChecker threatsChecker;

    public DexIntegrityCheck(Context context, NativeThreatsChecker threatsChecker) {
        this.context = context;
        this.threatsChecker = threatsChecker;
    }

    // Returns the checksum of the given file, or an empty string if it cannot be computed.
    public static String computeChecksum(String file) {
        byte[] keyData = KEY_DATA;
        decode(keyData[5], keyData[54], 175);
        decode(keyData[33], keyData[157], 44);
        File dexFile = new File(file);
        String checksum;
        try {
            // Only VGException is caught, so any other runtime exception from the checksum helper
            // reaches the caller, where check() swallows it.
            checksum = Utility.computeChecksum(dexFile);
        } catch (VGException e) {
            decode(KEY_DATA[5], KEY_DATA[54], 175);
            decode(KEY_DATA[5], KEY_DATA[54], 175);
            checksum = "";
        }
        return checksum;
    }

    @Override // com.caldefen.android.ThreatCheck
    public List<Threat> check() {
        byte[] keyData = KEY_DATA;
        // Written before the debug branch, so the status is recorded even when the check is
        // skipped.
        CacheConfig.databaseHandler.setStatus(CacheConfig.cacheKey, decode(-keyData[193], keyData[178], 200), true);
        boolean dexIntegrityValid = true;
        List<Threat> threatList = new ArrayList<>();
        // Skipping needs both a debuggable build and the VGuardFactory.debug flag; then the
        // returned list is empty.
        if (Utility.isDebuggable(this.context) && VGuardFactory.debug) {
            decode(keyData[5], keyData[54], 175);
            decode(keyData[7], keyData[54], keyData[54] | 0xe0);
        } else {
            try {
                PackageManager packageManager = this.context.getPackageManager();
                // A NameNotFoundException here lands in the outer catch and the method returns an
                // empty list.
                PackageInfo packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), 0);
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                String apkPath = appInfo.sourceDir;
                ApplicationInfo appInfo2 = packageInfo.applicationInfo;
                String dataDir = appInfo2.dataDir;
                // The generated dex goes under the private data directory at a decoded relative
                // suffix.
                String dexPath = dataDir + decode(keyData[140], keyData[70], keySeed & 0x3cd);
                File cacheFile = new File(dexPath);
                // Removes output left by an earlier run so the comparison uses only what
                // dexOptFunction writes now.
                deleteFile(cacheFile);
                // The labeled block lets the "no reference file" case leave early with
                // dexIntegrityValid still true, so that case reports nothing and still reaches the
                // cleanup below.
                compare:
                {
                    // A zero return is the only path that compares checksums; any other return
                    // value falls through as valid.
                    if (this.threatsChecker.dexOptFunction(apkPath, dexPath) == 0) {
                        // The component at index 3 is taken as the file name; a path with fewer
                        // than four parts throws and is swallowed by the outer catch, skipping the
                        // second delete.
                        String[] apkPathComponents = apkPath.split(decode(keyData[49], keyData[70], keyData[70] | 0xf2));
                        String filename = apkPathComponents[3];
                        // Drops the last four characters, for example "/data/app/x/base.apk"
                        // becomes "/data/app/x/base", before a decoded suffix is appended.
                        int i = apkPath.length() - 4;
                        String sOdexPath = apkPath.substring(0, i);
                        String sOdexPath2 = sOdexPath + decode(keyData[57], keyData[49], keyData[49] | 0x77);
                        String sOat = decode(keyData[80] - 1, keyData[70], keyData[70] | 0x46) + filename + decode(keyData[5], -keyData[241], -keyData[241] | 0x105);
                        File odexFile = new File(sOdexPath2);
                        File oatFile = new File(sOat);
                        String sOatIntegrity;
                        // The .odex beside the APK wins when both files exist.
                        if (odexFile.exists()) {
                            sOatIntegrity = computeChecksum(sOdexPath2);
                        } else if (oatFile.exists()) {
                            sOatIntegrity = computeChecksum(sOat);
                        } else {
                            // Nothing to compare against
                            break compare;
                        }
                        String sDexIntegrity = computeChecksum(dexPath);
                        if (sOatIntegrity != null && sDexIntegrity != null) {
                            decode(keyData[5], keyData[54], 175);
                            decode(-keyData[241], -keyData[1], 89);
                            decode(keyData[5], keyData[54], 175);
                            decode(keyData[43], keyData[36], keyData[36] | 0x97);
                            // Any difference between the reference checksum and the freshly
                            // generated one marks the code as altered.
                            if (!sOatIntegrity.equals(sDexIntegrity)) {
                                dexIntegrityValid = false;
                            }
                        } else {
                            dexIntegrityValid = false;
                        }
                    } else {
                        decode(keyData[5], keyData[54], 175);
                        decode(keyData[7], -keyData[247], keyData[49]);
                    }
                }
                // Runs after both the normal path and the early break, but not after an exception.
                deleteFile(cacheFile);
                if (dexIntegrityValid) {
                    decode(keyData[5], keyData[54], 175);
                    decode(keySeed & 0x68, -keyData[46], keySeed & 0x3ed);
                } else {
                    decode(keyData[5], keyData[54], 175);
                    decode(keyData[3], -keyData[46], keyData[3]);
                    threatList.add(Threat.create(decode(keyData[5], keyData[54], 175)));
                }
            } catch (Exception re) {
                decode(KEY_DATA[5], KEY_DATA[54], 175);
                decode(KEY_DATA[5], KEY_DATA[54], 175);
            }
        }
        decode(26, 30, 115);
        return threatList;
    }

    /**
     * Does nothing if the file is absent; the boolean from File.delete is ignored.
     */
    public static void deleteFile(File cacheFile) {
        if (cacheFile.exists()) {
            byte[] keyData = KEY_DATA;
            decode(keyData[5], keyData[54], 175);
            int length = -keyData[193];
            decode(length, length - 3, 268);
            cacheFile.delete();
        }
    }

    // Decodes an obfuscated string from KEY_DATA.
    public static String decode(int length, int value, int index) {
        byte[] keyData = KEY_DATA;
        int position = 282 - index;
        int size = length + 1;
        int current = value + 46;
        byte[] out = new byte[size];
        int last = size - 1;
        int n = 0;
        while (true) {
            position++;
            out[n] = (byte) current;
            if (n == last) {
                return new String(out, 0).intern();
            }
            n++;
            current = current + keyData[position] - 2;
        }
    }
}
