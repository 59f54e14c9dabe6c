/*
 * Handles the bundle that VGuardPermissionActivity sends back. Only result code Const.DEFAULT_CODE
 * is handled: it rebuilds a PermissionResponse from the bundle's grant-result and permission
 * arrays and passes it to the callback, and other codes are ignored.
 */
package com.caldefen.android.support.permission;

import android.os.Bundle;
import android.os.Handler;

import com.caldefen.android.support.os.ResultReceiver;

public class PermissionResultReceiver extends ResultReceiver {
 
 	public static final byte[] encryptedBytes = 
 		{
 		10, 18, -57, 13, -12, 12, -6, -5, 9, -1, 
 		-11, 5, -2, 4, -21, 1, 16, -1, -18, 23, 
 		10, -18, 12, 5, -22, 18, -14, 13, 1, -10, 7};
 		
 	public static int seedValue = 53;
 
 	// Decodes a string from the byte table
 	public static String decryptString(int opCodes, final int index3, final int sizeDelta) {
 		byte[] array = encryptedBytes;
 		final int index1 = index3 + 4;
 		// Table reads start at index3 + 5. The result has 17 - sizeDelta * 5 bytes, starting at
 		// 112 - opCodes * 9, and each later byte adds the next table entry plus one.
 		final int arrayLen = 17 - sizeDelta * 5;
 		byte[] result = new byte[arrayLen];
 		int i = 0;
 		int sum = 112 - opCodes * 9;
 		if(array == null) {
 			sum = sum + arrayLen + 1;
 			i = 0;
 		}
 		while(true) {
 			result[i] = (byte) sum;
 			if(++i == arrayLen) {
 				return new String(result, 0);
 			}
 			
 			sum = sum + array[index1 + i] + 1;
 		}
 	}

    public final PermissionRequest owner;

    public final PermissionResultCallback callback;

    public PermissionResultReceiver(PermissionRequest owner, Handler handler, PermissionResultCallback callback) {

        super(handler);

        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        super.onReceiveResult(resultCode, resultData);
        if (resultCode == Const.DEFAULT_CODE) {

            byte[] bytes = encryptedBytes;
            byte seed = bytes[15];
            // These keys must equal the ones the activity writes in onComplete. If a key is
            // missing, Bundle returns null for that array.
            int[] resultArray = resultData.getIntArray(decryptString(seed, seed | 0xe, seed).intern());
            int sumSeed = bytes[15] - 1;
            byte indexSeed = bytes[9];
            String[] permissionArray = resultData.getStringArray(decryptString(sumSeed, indexSeed, indexSeed + 1).intern());

            // With no callback, the result is dropped.
            if (callback != null) {

                PermissionResponse response = new PermissionResponse(permissionArray, resultArray);
                callback.onResult(response);
            }
        }
    }
}
