/*
 * Requests fine location through PermissionUtils on a plain activity. It then reads back the
 * request that Robolectric recorded, which must contain only that permission.
 */
package net.sytador.common.utils.permission

import android.Manifest
import android.app.Activity
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Location is asked for like any other permission (the location jobs need it). */
@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {
    @Test
    fun fineLocationIsRequested() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionUtils.requestPermission(activity, PermissionConstants.REQUEST_LOCATION_CODE, Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric records the last permission request, so its array can be compared without
        // any dialog.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions)
    }
}
