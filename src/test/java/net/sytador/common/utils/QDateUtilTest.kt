/*
 * Checks how QDateUtil.getRemainingTimeMaxDay formats a duration in milliseconds with ":" as the
 * separator.
 */
package net.sytador.common.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QDateUtilTest {
    @Test
    fun remainingTimeHasADayFieldOnlyFromOneDayOn() {
        // 5 h 30 min 10 s is (330 × 60 + 10) × 1000 = 19,810,000 ms. Below one day, only hours,
        // minutes and seconds are shown.
        val hms = ((5 * 60 + 30) * 60 + 10) * 1000L
        assertEquals("05:30:10", QDateUtil.getRemainingTimeMaxDay(":", hms))
        // Adding two days puts an unpadded "2" in front, while the hours stay two digits.
        assertEquals("2:05:30:10", QDateUtil.getRemainingTimeMaxDay(":", 2 * 86_400_000L + hms))
    }
}
