package com.caldefen.android.support.permission;

/**
 * Delivers either a response or an error message for one request.
 */
public interface PermissionResultCallback {

   public  void onResult(PermissionResponse response);

   public void onError(String error);

}
