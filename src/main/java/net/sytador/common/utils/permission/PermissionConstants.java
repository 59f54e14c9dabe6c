/*
 * Collects the request codes passed to the Android permission and activity-result APIs, together
 * with aliases for three manifest permission names.
 */
package net.sytador.common.utils.permission;

import android.Manifest;

public class PermissionConstants {
    /**
     * 특정 Access액션에 대해서 지정 되지 않은 경우
     */
    public static final int REQUEST_CODE_NONE = 0;
    /**
     * Camera 권한 체크
     */
    public static final int REQUEST_CAMERA_CODE = 100;
    /**
     * 위치정보 접근 권한 체크
     */
    public static final int REQUEST_LOCATION_CODE = 101;
    /**
     * External Storage 접근 권한 체크
     */
    public static final int REQUEST_STORAGE_CODE = 102;

    /**
     * Codes with no case in PermissionUtils.getRationalMessage, such as this one, yield an empty
     * rationale, so no explanation dialog can be shown for them.
     */
    public static final int REQUEST_PHONE_CODE = 103;

    public static final int REQUEST_MULTI_CODE = 104;

    public static final int REQUEST_AUDIO_CODE = 105;

    public static final int REQUEST_SYSTEM_ALERT_WINDOW = 106;

    public static final int REQUEST_CUSTOM_STORAGE_CODE = 107;

    public static final int REQUEST_CUSTOM_CAMERA_CODE = 108;

    public static final int REQUEST_VIDEO_CAMERA_CODE = 110;

    public static final int REQUEST_SAVE_STORAGE_CODE = 112;

    /**
     * Passed when the overlay permission settings screen is opened; the result comes back to
     * onActivityResult under this code.
     */
    public static final int REQ_CODE_OVERLAY_PERMISSION = 9999;

    /**
     * Passed when the app details settings screen is opened from the rationale dialog.
     */
    public static final int REQ_CODE_REQUEST_SETTING = 135;

    public static final int REQUEST_IMAGE_CODE = 1001;
    public static final int REQUEST_VIDEO_CODE = 1002;

    public static final int MEDIA_PICKER_GET_MEDIA = 200;
    public static final int MEDIA_PICKER_RESULT = 201;
    public static final int MEDIA_CROP_RESULT = 202;

    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;

    public static final String PERMISSION_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
}
