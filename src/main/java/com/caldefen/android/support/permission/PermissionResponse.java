/*
 * Value object that carries permissions and their grant results to the callback. isGranted
 * requires every result to be granted, and toString joins permission/result pairs using short
 * separators built by decryptString.
 */
package com.caldefen.android.support.permission;

import android.content.pm.PackageManager;

public class PermissionResponse {

    public static final byte[] encryptedBytes =
     {
     111, 58, -4, -113, -26, 26, 12};

    public static int seedValue = 233;

    // Decodes a string from the byte table
    public static String decryptString(int opCodes, int index3, final int sizeDelta) {
     // Table reads start at sizeDelta + 5. The result has 3 - index3 bytes, starting at 44 -
     // opCodes * 12, and each later byte subtracts the next table entry. It is not interned here;
     // callers intern.
     final int index1 = sizeDelta + 4;
     final int arrayLen = 3 - index3;
     byte[] array = encryptedBytes;
     byte[] result = new byte[arrayLen];
     int i = 0;
     int sum = 44 - opCodes * 12;
     if (array == null) {
     sum = index1 - arrayLen;
     i = 0;
     }
     while (true) {
     result[i] = (byte) sum;
     if (++i == arrayLen) {
     return new String(result, 0);
     }
     sum = sum - array[index1 + i];
     }
    }

    // methods
    public int[] getGrantResult() {
        return mGrantResult;
    }

    public String[] getPermission() {
        return mPermission;
    }

    /**
     * True only when the array is non-empty and every entry is granted. For example, {0, -1} stops
     * at the second entry with false, and null or empty returns false.
     */
    public boolean isGranted() {

        boolean result = false;
        if (mGrantResult != null && mGrantResult.length > 0) {
            for (int i = 0; i < mGrantResult.length; i++) {
                if (mGrantResult[i] == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                    continue;
                } else {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder results = new StringBuilder();
        if (mPermission != null) {
            int count = 0;
            for (String permission : mPermission) {

                // The first pair has no leading prefix. Later pairs start with the 2-byte string
                // from decryptString(0, 1, 1).
                if (results.length() > 0) {
                    results.append(
                            (decryptString(0, 1, 1).intern() + permission) + decryptString
                                    (seedValue & 0x7, (seedValue & 0x7) - 1, (seedValue & 0x7) -
                                            2).intern());
                } else {
                    results.append(
                            (permission) + decryptString(seedValue & 0x7, (seedValue & 0x7) - 1,
                                    (seedValue & 0x7) - 2).intern());
                }

                if (mGrantResult != null) {
                    try {
                        // count walks the grant results in step with the permissions. An
                        // out-of-range index throws, and the catch drops the number, so
                        // permissions beyond the results print without one.
                        results.append(mGrantResult[count] + "");
                    } catch (Exception e) {
                        // grant results may be shorter than the permissions
                    }
                }
                count++;
            }
        }

        return results.toString();
    }

    // props
    public int mRequestCode;
    public String[] mPermission;
    public int[] mGrantResult;

    // constructor
    public PermissionResponse(String[] permission, int[] grantResult) {
        mPermission = permission;
        mGrantResult = grantResult;
    }


}
