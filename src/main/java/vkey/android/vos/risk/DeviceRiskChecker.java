/*
 * Decides whether the app is running on an emulator, a rooted device or a device with certain
 * packages installed, and separately whether phone identifiers match fixed lists. Every literal
 * string is rebuilt at run time by decodeString from the shared encodedData table. Java runs
 * static initializers in source order, so salt and encodedData must stay declared above the arrays
 * that call decodeString. detect runs emulator checks, then file indicators, then package lookups,
 * stops at the first hit and logs which one fired. isPhoneDevice is independent of detect and
 * turns any telephony exception into false.
 */
package vkey.android.vos.risk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.quamera.nofsdk.logging.LogTarget;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vkey.android.vos.VosWrapperBase;

public final class DeviceRiskChecker {
    /**
     * Mutable and public: besides the static initializers, isEmulator, getDeviceInfo, detect and
     * other methods read salt when they run, so reassigning it changes the arguments those later
     * decodeString calls receive.
     */
    public static int salt = 75;
    public final Context context;
    /**
     * Raw list of package names that the constructor fills with three entries; hasSuspiciousApp
     * walks it in insertion order, and callers may add or clear entries because the list is
     * public.
     */
    public List packageNames = new ArrayList();
    /**
     * Every decodeString call reads its delta bytes from this table, and single entries are also
     * used directly as numeric arguments, so changing any byte can alter many decoded strings at
     * once.
     */
    public static final byte[] encodedData = new byte[]{3, -61, -76, 36, 2, -2, -2, -2, -5, -3, 2, -2, 1, -8, 2, -2, -2, -2, -5, -3, 2, -2, 1, -10, 51, -1, 15, -73, 64, -14, 6, 6, -24, 15, -9, 5, -13, 12, -5, -8, -7, -50, 66, 66, 4, -8, -1, -17, 6, -64, 59, -5, -9, -53, 59, -5, -9, 8, -10, 15, -3, -13, 1, 5, -71, 67, -6, 2, -2, -2, -2, -5, -3, 2, -2, 1, -6, 10, -4, -65, 50, 8, 7, -18, 12, -1, -21, 0, 6, 6, 51, -1, 15, -73, 66, -6, -14, 6, -8, 13, -71, 49, -3, 16, -16, -5, -3, 11, -12, -7, 6, -4, 7, 9, -23, -9, 2, -72, 65, 0, -5, -14, 0, 12, -2, -6, 1, 54, 49, -14, 1, -10, -56, 29, 0, -13, -1, 5, -20, -28, -18, 15, -19, 7, 4, -18, -56, 70, -22, 11, 7, -66, -4, -10, 66, -17, 43, -12, 12, -5, -8, -7, -70, 49, -17, 5, -45, 64, 17, -14, 1, 6, -86, 68, 7, 1, -84, 86, -66, -4, -66, -4, -10, 64, 0, -5, -1, 49, -14, 1, -10, -56, 32, 0, -5, -13, 15, -20, 15, -28, -28, 11, -1, -21, -1, -54, 70, -22, 11, 7, -66, -4, -4, -3, 0, 2, -8, -2, -2, -2, -2, -2, -2, -2, -2, -2, 3, -7, 9, -72, 62, -1, 7, -76, 66, -17, 3, 46, -35, 4, -2, -4, 23, -15, -12, 41, -36, -4, 29, 1, -34, 0, -23, 44, -41, 4, -2, -41, 16, -18, 26, 7, 30, -57, 13, -13, -1, 48, -50, -22, -4, 48, -23, -30, 48, -4, -47, 30, 63, 0, -5, -14, -54, 67, -2, 3, -76, 51, 12, -11, 11, -19, 11, -1, 51, -1, 15, -73, 66, -6, -14, 6, -8, 13, -71, 54, -4, 7, 9, -23, 54, 49, -14, 1, -10, -56, 20, -1, 15, -15, -8, 0, -13, -28, 16, 6, -19, -36, 23, 3, 27, -64, 52, 3, -42, -17, 56, -13, -19, -16, 24, 3, 0, -53, 9, 2, -2, -2, -2, -5, -3, 2, -2, -2, -3, 11, -1, -21, -1, -54, 68, -2, -32, -11, 16, 23, -66, -4, -18, 15, -19, 7, 4, -18, -56, 49, 11, -12, 12, -5, -8, -7, -7, 23, -66, -4, -10, 66, -17, -22, 11, 7, -66, -4, 0, 3, -9, -1, 1, 1, -8, 4, -10, 6, -18, 15, -19, 7, 4, -18, -56, 68, -2, -32, -11, 16, 23, -66, -4, -10, 66, -17, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, 11, -1, -21, -1, -54, 62, -1, 7, -18, 15, -19, 7, 4, -18, -56, 62, -1, 7, -76, 66, -17, 5, -24, -10, -28, 30, 35, -5, -65, 21, 26, -18, 12, -19, 2, 25, -51, 18, 14, -7, -44, 16, 6, -2, -10, 3, -9, -8, 18, -17, 5, 3, -7, 9, -72, 68, -2, -32, -11, 16, 23, -66, -4, -10, 66, -17, 10, -49, 47, -13, -23, 20, -38, -13, 19, 5, 34, -23, 4, -1, -28, 29, -61, 49, -32, 30, -9, 51, -1, 15, -73, 66, -6, -14, 6, -8, 13, -71, 64, -14, 6, 6, -19, 3, -7, 9, -72, 70, -22, 11, 7, -66, -4, -10, 66, -17, -10, 5, -3, -11, 10, -4, -65, 50, 5, -4, 5, -1, 7, -76, 49, 13, -2, 2, -2, -2, -2, -5, -3, 2, -2, -2, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -10, -1, -1, -1, -1, 2, -2, -2, -2, -5, -3, 2, -2, -2, -1, -17, 5, 51, -5, 17, -21, -52, 63, 0, -5, -1, -13, 11, 0, 3, -76, 63, -13, 11, -1, -12, 8, -1, -72, 62, -1, 7, -76, 67, -12, 2, 6, -11, -13, 17, -7, 1, -21, 21, -19, 11, -1, -12, 4, -3, 11, -1, -21, -1, -54, 49, 11, -12, 19, 2, -2, -2, -2, -5, -3, 2, -2, -1, -8, 63, 0, -5, -14, -54, 50, 11, 3, -14, 3, -10, 7, 54, 49, -14, 1, -10, -56, 29, -14, 11, 5, -17, -7, 0, 15, -1, -5, -15, 11, -26, -28, 2, -2, -2, -2, -5, -3, 2, -2, -1, -4, -18, 15, -19, 7, 4, -18, -56, 49, 11, -12, 19, -77, 66, -17, 11, -12, 12, -5, -8, -7, 2, -2, -2, -2, -5, -3, 2, -2, -1, -6, 38, 6, -11, -13, 17, -7, 1, 10, -4, -65, 55, 6, -2, -10, 3, -9, -57, 49, 11, -12, 12, -5, -8, -7, -56, 60, -13, 18, -9, -13, 3, -5, 11, -70, 60, -13, 22, -12, 4, -3, -3, -71, 55, -4, 7, 9, -14, 0, 3, -13, 4, -3, -22, 11, 7, -66, -4, 56, 6, -5, -10, 0, 1, 8, -13, -17, 5, -14, 23, -66, -4, 54, 49, -14, 1, -10, -56, 22, 1, 3, -9, -4, 11, -4, 0, -11, 3, 4, -28, -28, -1, 7, 10, -36, 20, -20, 33, 15, -42, -17, 53, -18, -7, 34, -5, -15, -6, -52, 50, -23, 23, -41, 15, 2, -2, -2, -2, -5, -3, 2, -2, -1, 0, 2, -2, -2, -2, -5, -3, 2, -2, -1, -2, 15, -7, 2, -2, -2, -2, -5, -3, 2, -2, 0, -7, 2, -2, -2, -2, -5, -3, 2, -2, 0, -9, 2, -2, -2, -2, -5, -3, 2, -2, 0, -3, 49, -7, -4, -71, 42, -9, -38, 2, -2, -2, -2, -5, -3, 2, -2, 0, -5, -53, -3, 5, -7, -2, -3, -1, 0, 43, -46, 45, -2, -1, -55, -3, 11, -12, 12, -5, -8, -7, -56, 56, -9, 15, -16, 17, -24, 15, -15, -57, 68, -17, 5, -9, 9, -10, 5, -3, 9, 54, 49, -14, 1, -10, -56, 19, 11, 3, 8, -32, -1, 5, -17, -28, -4, 7, -11, 11, -11, -8, 54, 49, -14, 1, -10, -56, 19, 11, 3, 8, -32, -1, 5, -25, 6, -28, 41, -13, -58, -5, 13, 4, -7, 30, -13, 8, 9, 7, -52, 11, -1, 25, -40, 45, -70, 45, -44, -66, -4, 54, 49, -14, 1, -10, -56, 24, -9, 15, -16, 17, -24, 15, -15, -13, -28, 2, -2, -2, -2, -5, -3, 2, -2, 0, -1, 28, 7, 9, -14, 0, 3, -13, 4, -3, 54, 49, -14, 1, -10, -56, 18, 14, -19, 11, -12, -12, -28};
    /**
     * Matched as substrings of the line-1 number in hasSuspiciousPhoneNumber, so a fragment
     * anywhere in the number counts.
     */
    public static final String[] suspiciousPhoneNumbers = new String[]{decodeString(341, encodedData[739] + 1, (int) encodedData[462]), decodeString(589, encodedData[739] + 1, (int) encodedData[462]), decodeString(565, encodedData[739] + 1, (int) encodedData[462]), decodeString(653, encodedData[739] + 1, (int) encodedData[462]), decodeString(725, encodedData[739] + 1, (int) encodedData[462]), decodeString(695, 39, (int) encodedData[462]), decodeString(858, encodedData[739] + 1, (int) encodedData[462]), decodeString(848, encodedData[739] + 1, (int) encodedData[462]), decodeString(880, encodedData[739] + 1, (int) encodedData[462]), decodeString(870, encodedData[739] + 1, (int) encodedData[462]), decodeString(907, encodedData[739] + 1, (int) encodedData[462]), decodeString(890, encodedData[739] + 1, (int) encodedData[462]), decodeString(1033, encodedData[739] + 1, (int) encodedData[462]), decodeString(encodedData[77], encodedData[739] + 1, (int) encodedData[462]), decodeString(encodedData[87], encodedData[87] | 39, (int) encodedData[462]), decodeString(encodedData[278], encodedData[278] & 231, (int) encodedData[462]), decodeString(390, encodedData[739] + 1, (int) encodedData[462])};
    /**
     * Compared with equalsIgnoreCase against the whole device id, so only an exact match, ignoring
     * case, counts.
     */
    public static final String[] suspiciousDeviceIds = new String[]{decodeString(418, encodedData[739], encodedData[192] - 1), decodeString(917, salt | 16, (int) encodedData[262]), decodeString(575, encodedData[739], encodedData[192] - 1)};
    public static final String[] suspiciousSubscriberIds = new String[]{decodeString(208, encodedData[245], encodedData[192] - 1)};
    /**
     * Built with the same arguments as the Build.HARDWARE equality check in isEmulator, so both
     * checks use the same string.
     */
    public static final String[] rootMarkers = new String[]{decodeString(793, 93, (int) encodedData[739])};
    /**
     * The path arrays on these lines are only read through anyFileExists, which hasRootIndicators
     * calls on each of them.
     */
    public static final String[] rootPaths = new String[]{decodeString(290, salt >>> 1, (int) encodedData[133]), decodeString(encodedData[177], salt >>> 1, (int) encodedData[316])};
    public static final String[] emulatorPaths = new String[]{decodeString(519, salt >>> 1, (int) encodedData[133]), decodeString(encodedData[316], salt >>> 1, (int) encodedData[192])};
    public static final String[] suspiciousProperties = new String[]{decodeString(364, salt | 32, (int) encodedData[340]), decodeString(176, 110, (int) encodedData[739]), decodeString(400, salt | 32, (int) encodedData[330]), decodeString(483, salt | 20, (int) encodedData[262]), decodeString(salt | 276, (salt | 276) & 252, (int) encodedData[192]), decodeString(197, 92, (int) encodedData[512]), decodeString(535, salt | 20, (int) encodedData[192]), decodeString(136, salt | 32, (int) encodedData[133])};
    public static final String[] qemuPaths = new String[]{decodeString(644, 92, (int) encodedData[3]), decodeString(705, salt | 32, (int) encodedData[192] - 1)};
    public static final String[] x86Paths = new String[]{decodeString(601, salt >>> 1, (int) encodedData[4]), decodeString(432, 92, salt >>> 1), decodeString(222, salt | 20, (int) encodedData[462]), decodeString(440, salt | 32, (int) encodedData[192])};
    public static final String[] emulatorFiles = new String[]{decodeString(encodedData[739] + 1, encodedData[739] + 1 - 2, (int) encodedData[465])};

    /**
     * The context is kept for the TelephonyManager and PackageManager lookups made later; the
     * three decoded package names become the default list for hasSuspiciousApp.
     */
    public DeviceRiskChecker(Context specifiedContext) {
        this.context = specifiedContext;
        this.packageNames.add(decodeString(742, 89, (int) encodedData[87]));
        this.packageNames.add(decodeString(-encodedData[27], -encodedData[27] | 16, (int) encodedData[192]));
        this.packageNames.add(decodeString(552, 89, (int) encodedData[192]));
    }

    /**
     * Returns true at the first path that exists; an empty array yields false.
     */
    private boolean anyFileExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins decoded labels with Build fields into one string; string concatenation turns a null
     * Build field into the text "null" instead of throwing.
     */
    public static String getDeviceInfo() {
        return decodeString(183, encodedData[336], encodedData[192] - 1) + Build.PRODUCT + decodeString(675, encodedData[87], (int) encodedData[471]) + Build.MANUFACTURER + decodeString(1052, encodedData[87], (int) encodedData[192]) + Build.BRAND + decodeString(306, encodedData[87], encodedData[87] | 31) + Build.DEVICE + decodeString(salt | 48, encodedData[87], (int) encodedData[192]) + Build.MODEL + decodeString(1017, encodedData[87], (int) encodedData[133]) + Build.HARDWARE + decodeString(806, encodedData[87], (int) encodedData[260]) + Build.FINGERPRINT + decodeString(957, encodedData[87], (int) encodedData[262]) + Build.CPU_ABI + decodeString(978, encodedData[87], (int) encodedData[133]) + Build.CPU_ABI2;
    }

    /**
     * Cheap Build field comparisons come first in the || chain, so hasEmulatorCpuAbi, the only
     * check that can read a file, runs only when all of them fail. Fields passed through
     * toLowerCase are matched case-insensitively; the others are case-sensitive.
     */
    private boolean isEmulator() {
        return Build.FINGERPRINT.startsWith(decodeString(972, 93, encodedData[739] + 1)) || Build.MODEL.contains(decodeString(474, 93, (int) encodedData[3])) || Build.MODEL.toLowerCase().contains(decodeString(encodedData[835], 90, encodedData[739] + 1)) || Build.MODEL.contains(decodeString(salt | 660, (int) encodedData[50], (int) encodedData[739])) || Build.MODEL.contains(decodeString(152, (int) encodedData[749], (int) encodedData[465])) || Build.MANUFACTURER.contains(decodeString(1043, -encodedData[1], encodedData[3])) || Build.HARDWARE.equals(decodeString(793, 93, encodedData[739])) || Build.HARDWARE.equals(decodeString(385, 108, -encodedData[1014])) || Build.PRODUCT.equals(decodeString(599, 105, (int) encodedData[156])) || Build.PRODUCT.equals(decodeString(474, 93, (int) encodedData[3])) || Build.PRODUCT.equals(decodeString(800, 105, encodedData[739] + 1)) || Build.PRODUCT.equals(decodeString(787, 108, encodedData[739] + 1)) || Build.BOARD.toLowerCase().contains(decodeString(825, 100, (int) encodedData[156])) || Build.BOOTLOADER.toLowerCase().contains(decodeString(825, 100, (int) encodedData[156])) || Build.HARDWARE.toLowerCase().contains(decodeString(825, 100, (int) encodedData[156])) || Build.PRODUCT.toLowerCase().contains(decodeString(825, 100, (int) encodedData[156])) || Build.SERIAL.toLowerCase().contains(decodeString(825, 100, (int) encodedData[156])) || decodeString(474, 93, (int) encodedData[3]).equals(Build.PRODUCT) || decodeString(599, 105, (int) encodedData[156]).equals(Build.PRODUCT) || decodeString(800, 105, encodedData[739] + 1).equals(Build.PRODUCT) || decodeString(787, 108, encodedData[739] + 1).equals(Build.PRODUCT) || (Build.BRAND.startsWith(decodeString(972, 93, encodedData[739] + 1)) && Build.DEVICE.startsWith(decodeString(972, 93, encodedData[739] + 1))) || hasEmulatorCpuAbi();
    }

    /**
     * Reports an emulator only when one ABI matches the first prefix and the other matches the
     * second, and the file read afterwards lacks a marker string. With a single ABI, or two ABIs
     * of the same kind, the result is false without any file access.
     */
    private boolean hasEmulatorCpuAbi() {
        boolean hasArmAbi = false;
        boolean hasX86Abi = false;
        for (String abi : new String[]{Build.CPU_ABI, Build.CPU_ABI2}) {
            if (abi.startsWith(decodeString(1015, 110, (int) encodedData[156]))) {
                hasArmAbi = true;
            } else if (abi.startsWith(decodeString(868, encodedData[177] + 1, (int) encodedData[156]))) {
                hasX86Abi = true;
            }
        }
        boolean hasArmAbiAndX86Abi = hasArmAbi && hasX86Abi;
        if (hasArmAbiAndX86Abi) {
            // Same decodeString arguments as the second file in hasRootFiles, so both methods read
            // the same file.
            File cpuInfo = new File(decodeString(663, salt >>> 1, (int) encodedData[835]));
            if (cpuInfo.exists() && cpuInfo.canRead()) {
                byte[] readCpuInfo = new byte[1024];
                try {
                    FileInputStream fileInputStream = new FileInputStream(cpuInfo);
                    // A single read fills at most 1024 bytes and may return fewer, so text beyond
                    // that point is never examined.
                    fileInputStream.read(readCpuInfo);
                    fileInputStream.close();
                } catch (Exception e) {
                    // A failed read is only printed; the check then continues with the zero-filled
                    // buffer, which normally lacks the marker, so the method goes on to log and
                    // return true.
                    e.printStackTrace();
                }
                if (new String(readCpuInfo).contains(decodeString(900, encodedData[749], encodedData[739]))) {
                    return false;
                }
                VosWrapperBase.Log(LogTarget.DEFAULT, (short) 3, decodeString(salt | 36, (salt | 36) - 3, (int) encodedData[835]), decodeString(994, (int) encodedData[173], (int) encodedData[340]), decodeString(232, (int) encodedData[245], (int) encodedData[340]), decodeString(827, (int) encodedData[230], (int) encodedData[340]));
                return true;
            }
        }
        return false;
    }

    private boolean hasSuspiciousPhoneNumber() {
        // All four telephony methods request the same decoded service name and cast the result to
        // TelephonyManager.
        TelephonyManager telephoneManager = (TelephonyManager) this.context.getSystemService(decodeString(548, 102, (int) encodedData[245]));
        String number = telephoneManager.getLine1Number();
        // No number available means no match; the null check must stay ahead of the contains loop.
        if (number == null) {
            return false;
        }
        String[] candidates = suspiciousPhoneNumbers;
        for (String phoneNumber : candidates) {
            if (number.contains(phoneNumber)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasSuspiciousDeviceId() {
        TelephonyManager telephoneManager = (TelephonyManager) this.context.getSystemService(decodeString(548, 102, (int) encodedData[245]));
        String id = telephoneManager.getDeviceId();
        String[] candidates = suspiciousDeviceIds;
        for (String deviceId : candidates) {
            // Calling equalsIgnoreCase on the candidate keeps a null id from throwing, because
            // equalsIgnoreCase(null) returns false.
            if (deviceId.equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasSuspiciousSubscriberId() {
        TelephonyManager telephoneManager = (TelephonyManager) this.context.getSystemService(decodeString(548, 102, (int) encodedData[245]));
        String id = telephoneManager.getSubscriberId();
        String[] candidates = suspiciousSubscriberIds;
        for (String subscriberId : candidates) {
            if (subscriberId.equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasSuspiciousOperator() {
        TelephonyManager telephoneManager = (TelephonyManager) this.context.getSystemService(decodeString(548, 102, (int) encodedData[245]));
        // A null operator name would throw here; isPhoneDevice catches that and returns false.
        return telephoneManager.getNetworkOperatorName().equalsIgnoreCase(decodeString(salt | 644, encodedData[177] + 1, encodedData[739] + 1));
    }

    private boolean hasRootFiles() {
        // Reads the first 1024 bytes of each readable file, decodes them with the platform default
        // charset and returns true as soon as any root marker appears as a substring.
        File[] filesToCheck = {new File(decodeString(274, salt >>> 1, (int) encodedData[133])), new File(decodeString(663, salt >>> 1, (int) encodedData[835]))};
        for (File file : filesToCheck) {
            if (file.exists() && file.canRead()) {
                byte[] buffer = new byte[1024];
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    fileInputStream.read(buffer);
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String bufferString = new String(buffer);
                String[] markers = rootMarkers;
                for (String marker : markers) {
                    if (bufferString.contains(marker)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean hasTelephony() {
        // Asks PackageManager whether the decoded feature name is present; isPhoneDevice skips
        // every identifier check when it is not.
        return this.context.getPackageManager().hasSystemFeature(decodeString(932, encodedData[177] + 1, (int) encodedData[316]));
    }

    // Rebuilds a string from encodedData: each character is the previous one plus the next delta plus 2.
    public static String decodeString(int offset, int keyOffset, int key) {
        // Deltas are read from offset + 4 onward; a result of length n consumes n - 1 bytes, at
        // indices offset + 4 through offset + n + 2.
        int keyIndex = offset + 4;
        // The length comes from the key: key 40 gives 46 - 40 = 6 bytes. A key of 46 makes an
        // empty array, so the first store throws ArrayIndexOutOfBoundsException, and a larger key
        // throws NegativeArraySizeException.
        int decodedLength = -key + 46;
        byte[] tmpData = encodedData;
        // The first byte is keyOffset + 10, truncated to a byte. For example, keyOffset 90 gives
        // 100, and a following delta of -3 gives 100 - 3 + 2 = 99 for the second byte.
        int i = keyOffset + 10;
        int index;
        byte[] decodedChars = new byte[decodedLength];
        if (tmpData == null) {
            i = keyIndex + decodedLength + 2;
            keyIndex++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            decodedChars[index] = (byte) i;
            index++;
            if (index != decodedLength) {
                i = i + tmpData[keyIndex] + 2;
                keyIndex++;
            } else {
                // The String(byte[], int) constructor builds each char as (0 << 8) | (b & 0xff),
                // so each byte maps to one char in the range 0 to 255. intern lets equal results
                // share one instance.
                return new String(decodedChars, 0).intern();
            }
        }
    }

    /**
     * The checks run in a fixed order and the first positive one returns true. Later checks do not
     * run, and only one log line is written, with its last argument naming the reason.
     */
    public boolean detect() {
        boolean emulator = isEmulator();
        if (emulator) {
            VosWrapperBase.Log(LogTarget.DEFAULT, (short) 3, decodeString(salt | 36, (salt | 36) - 3, (int) encodedData[835]), decodeString(994, (int) encodedData[173], (int) encodedData[340]), decodeString(498, 90, (int) encodedData[340]), decodeString(320, (int) encodedData[147], (int) encodedData[340]));
            return emulator;
        }
        boolean rootIndicators = hasRootIndicators();
        if (rootIndicators) {
            VosWrapperBase.Log(LogTarget.DEFAULT, (short) 3, decodeString(salt | 36, (salt | 36) - 3, (int) encodedData[835]), decodeString(994, (int) encodedData[173], (int) encodedData[340]), decodeString(498, 90, (int) encodedData[340]), decodeString(253, 80, (int) encodedData[340]));
            return rootIndicators;
        }
        boolean suspiciousApp = hasSuspiciousApp();
        if (suspiciousApp) {
            VosWrapperBase.Log(LogTarget.DEFAULT, (short) 3, decodeString(salt | 36, (salt | 36) - 3, (int) encodedData[835]), decodeString(994, (int) encodedData[173], (int) encodedData[340]), decodeString(498, 90, (int) encodedData[340]), decodeString(453, 90, (int) encodedData[340]));
            return suspiciousApp;
        }
        return false;
    }

    /**
     * Returns true only when the device has telephony and at least one identifier matches a list.
     * Any exception from these calls, such as a SecurityException when a phone-state permission is
     * missing, leaves the result false.
     */
    public boolean isPhoneDevice() {
        boolean isPhone = false;
        try {
            if (hasTelephony()) {
                isPhone = hasSuspiciousPhoneNumber() || hasSuspiciousDeviceId() || hasSuspiciousSubscriberId() || hasSuspiciousOperator();
            }
        } catch (Exception e) {
        }
        return isPhone;
    }

    public boolean hasRootIndicators() {
        // Besides root paths, this also checks the qemu, x86 and emulator path lists. All plain
        // existence checks run before hasRootFiles, which is the only step that reads file
        // contents.
        return anyFileExists(rootPaths) || anyFileExists(qemuPaths) || anyFileExists(x86Paths) || anyFileExists(emulatorPaths) || anyFileExists(emulatorFiles) || hasRootFiles();
    }

    public boolean hasSuspiciousApp() {
        if (this.packageNames.isEmpty()) {
            return false;
        }
        PackageManager packageManager = this.context.getPackageManager();
        Iterator iterator = this.packageNames.iterator();
        while (iterator.hasNext()) {
            String packageName = (String) iterator.next();
            // A null launch intent means the package is not installed or has no launcher activity,
            // so the entry is skipped.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the
                // default category count as a match.
                List resolveInfos = packageManager.queryIntentActivities(intent, 65536);
                if (!resolveInfos.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }
}
