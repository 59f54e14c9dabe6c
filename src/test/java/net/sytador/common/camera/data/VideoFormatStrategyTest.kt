/*
 * Checks the output format each video quality strategy picks for a given input size. A large frame
 * is scaled to 720p, small frames pass through as null, and a frame that is not 16:9 is refused.
 */
package net.sytador.common.camera.data

import android.media.MediaFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoFormatStrategyTest {
    @Test
    fun portrait1080pIsScaledTo720pKeepingOrientation() {
        // Orientation is kept: a 1080x1920 portrait input becomes 720x1280, not 1280x720.
        val format = VideoFormatStrategy.getVideoFormatStrategy("720P").createVideoOutputFormat(1080, 1920)!!
        assertEquals(720, format.getInteger(MediaFormat.KEY_WIDTH))
        assertEquals(1280, format.getInteger(MediaFormat.KEY_HEIGHT))
        assertEquals(VideoFormatStrategy.V720_BITRATE, format.getInteger(MediaFormat.KEY_BIT_RATE))
    }

    @Test
    fun smallOrUnknownSizePassesThroughAt480p() {
        // Null means no new output format. Both a null quality and the unrecognised "999p" give
        // null for these small sizes.
        assertNull(VideoFormatStrategy.getVideoFormatStrategy(null).createVideoOutputFormat(640, 360))
        assertNull(VideoFormatStrategy.getVideoFormatStrategy("999p").createVideoOutputFormat(480, 270))
    }

    /** CameraActivity catches IllegalArgumentException and passes such a video through unencoded. */
    @Test(expected = IllegalArgumentException::class)
    fun videoThatIsNot16by9IsRefusedWithIllegalArgument() {
        VideoFormatStrategy.getVideoFormatStrategy("720p").createVideoOutputFormat(1440, 1080)
    }
}
