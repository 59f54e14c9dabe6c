/*
 * Holds the request code that PermissionRequest, the activity and the receiver all compare
 * against, a set of string constants, and a byte table with a decoder that builds strings from a
 * running sum over it.
 */
package com.caldefen.android.support.permission;

public class Const {

    public static final byte[] encryptedBytes =
     {
     95, 6, -42, -64, 10, -14, 4, 3, -11, -1,
     9, -7, 0, -6, 19, -3, -18, -1, 16, -25,
     1, 3, -6, 19, -3, -3, -18, 10, -14, 12,
     -12, -6, 25, -16, -2, -6, 20, -8, -10, -7,
     6, 9, 12, -13, -5, 15, -15, -2, 20, -5,
     -13, 10, -2, -6, -9, 20, -12, 2, 4, 4,
     -3, -18, 10, -13, 12, -15, -3, 8, -9, 20,
     -20, 12, 1, -3, -5, -14, 16, -14, -12, 16,
     -14, -7, 20, -20, 12, -15, -3, 8, -9};

    public static int seedValue = 187;

    // Decodes a string from the byte table
    public static String decryptString(final int opCodes, final int index3, final int sizeDelta) {
     // index1 is incremented before each read, so the first table entry read is at 78 - index3.
     int index1 = 77 - index3;
     int sum = opCodes + 103;
     final int arrayLen = sizeDelta + 12;
     byte[] array = encryptedBytes;
     byte[] result = new byte[arrayLen];
     int i;
     if (array == null) {
     sum = arrayLen - sum - 1;
     i = 0;
     } else {
     i = 0;
     }
     while (true) {
     index1++;
     int next = i + 1;
     // The first byte is opCodes + 103 and the result has sizeDelta + 12 bytes. Each later byte is
     // the previous one minus the next table entry minus one.
     result[i] = (byte) sum;
     if (next == arrayLen) {
     // new String(bytes, 0) turns each byte into a char whose high byte is zero. intern then
     // returns the pooled copy.
     return new String(result, 0).intern();
     }
     sum = sum - array[index1] - 1;
     i = next;
     }
    }

   /**
    * Sent as the request code, and used as the result code that the receiver and activity accept.
    */
   public static final int DEFAULT_CODE = 127;

    // intent (extra) info
   public static final String REQUEST_CODE = "request_code";
   public static final String PERMISSIONS_ARRAY = "permissions_array";
   public static final String GRANT_RESULT = "grant_result";
   public static final String RESULT_RECEIVER = "result_receiver";
   public static final String INVALID_ARGS = "invalid_args";
   public static final String TRNSP_ACTIVITY_NOT_FOUND = "trns_activity_not_found";

}
