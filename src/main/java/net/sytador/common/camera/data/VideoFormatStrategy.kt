/*
 * Picks transcoding output formats for a target resolution. The factory maps a size label to long
 * and short edge lengths and a video bitrate. createVideoOutputFormat then builds an H.264 format
 * oriented like the input, or returns null to pass the video through. createAudioOutputFormat
 * builds an AAC-LC format at the input's sample rate, using the 128000 bitrate and single channel
 * set in the init block.
 */
package net.sytador.common.camera.data

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.text.TextUtils
import android.util.Log

/**
 * Edge lengths are stored without orientation; createVideoOutputFormat maps them onto width and
 * height per input.
 */
class VideoFormatStrategy private constructor(private val mLongerLength: Int, private val mShorterLength: Int, private val mVideoBitrate: Int) {
    private val mAudioBitrate: Int
    private val mAudioChannels: Int

    fun createVideoOutputFormat(inWidth: Int, inHeight: Int): MediaFormat? {
        var width: Int
        var height: Int
        var shorter: Int
        // The output follows the input's orientation; square input counts as landscape. Example: a
        // 1080x1920 clip with the 854x480 strategy gives width 480, height 854, shorter 1080 and
        // longer 1920.
        val longer: Int = if (inWidth >= inHeight) {
            width = mLongerLength
            height = mShorterLength
            shorter = inHeight
            inWidth
        } else {
            width = mShorterLength
            height = mLongerLength
            shorter = inWidth
            inHeight
        }
        // This is an exact 16:9 test in integers. 1920x1080 passes because 1920*9 = 17280 =
        // 1080*16, while 1440x1080 throws because 12960 is not 17280.
        if (longer * 9 != shorter * 16) {
            throw IllegalArgumentException("This video is not 16:9, and is not able to transcode. (${inWidth}x${inHeight})")
        }
        // Null means no re-encode when the input's short edge is already at or below the target's.
        // For example, 720 <= 720 with the 720p strategy passes through.
        return if (shorter <= mShorterLength) {
            Log.d(TAG, "This video is less or equal to 720p, pass-through. (${inWidth}x${inHeight})")
            null
        } else {
            // The Surface color format means frames come from an input Surface, not byte buffers.
            // Every strategy gets 30 fps and a keyframe every 3 seconds.
            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
            format.setInteger(MediaFormat.KEY_BIT_RATE, mVideoBitrate)
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3)
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
            format
        }
    }

    fun createAudioOutputFormat(inputFormat: MediaFormat): MediaFormat? {
        // The sample rate is copied from the input track, so inputFormat must carry
        // KEY_SAMPLE_RATE.
        return if (mAudioBitrate == AUDIO_BITRATE_AS_IS || mAudioChannels == AUDIO_CHANNELS_AS_IS) null else {
            val samplingRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, samplingRate, mAudioChannels)
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            format.setInteger(MediaFormat.KEY_BIT_RATE, mAudioBitrate)
            format
        }
    }

    companion object {
        const val MIMETYPE_VIDEO_AVC = MediaFormat.MIMETYPE_VIDEO_AVC

        @JvmField
        val MIMETYPE_VIDEO_H263 = MediaFormat.MIMETYPE_VIDEO_H263

        @JvmField
        val MIMETYPE_VIDEO_VP8 = MediaFormat.MIMETYPE_VIDEO_VP8

        const val MIMETYPE_AUDIO_AAC = MediaFormat.MIMETYPE_AUDIO_AAC
        /**
         * If audio bitrate or channels equal this -1 sentinel, createAudioOutputFormat returns
         * null and audio is left as is.
         */
        const val AUDIO_BITRATE_AS_IS = -1
        const val AUDIO_CHANNELS_AS_IS = -1
        const val TAG = "240pFormatStrategy"
        const val V1080_BITRATE = 5000000
        const val V720_BITRATE = 2600000
        const val V480_BITRATE = 1300000
        const val V360_BITRATE = 1000000
        const val V240_BITRATE = 600000

        /**
         * Labels match ignoring case, so "720P" selects 1280x720. Null, empty or unknown labels
         * keep the 854x480 default.
         */
        @JvmStatic
        fun getVideoFormatStrategy(videoSize: String?): VideoFormatStrategy {
            // 480p 기준으로 세로화면 맞추기 위해 480 * 16:9로 처리한다.
            var resolutionStrategy: VideoFormatStrategy = VideoFormatStrategy(854, 480, V480_BITRATE)
            if (!TextUtils.isEmpty(videoSize)) {
                when {
                    "240p".equals(videoSize, ignoreCase = true) -> {
                        resolutionStrategy = VideoFormatStrategy(424, 240, V240_BITRATE)
                    }
                    "360p".equals(videoSize, ignoreCase = true) -> {
                        resolutionStrategy = VideoFormatStrategy(640, 360, V360_BITRATE)
                    }
                    "432p".equals(videoSize, ignoreCase = true) -> {
                        val formatBitrate = 1205862
                        resolutionStrategy = VideoFormatStrategy(768, 432, formatBitrate)
                    }
                    "720p".equals(videoSize, ignoreCase = true) -> {
                        resolutionStrategy = VideoFormatStrategy(1280, 720, V720_BITRATE)
                    }
                    "1080p".equals(videoSize, ignoreCase = true) -> {
                        // 1080p 기준으로 세로화면 맞추기 위해 1080 * 16:9로 처리한다.
                        resolutionStrategy = VideoFormatStrategy(1920, 1080, V1080_BITRATE)
                    }
                }
            }
            return resolutionStrategy
        }
    }

    /**
     * Runs after the constructor properties are assigned and gives every strategy identical audio
     * settings.
     */
    init {
        mAudioBitrate = 128000
        mAudioChannels = 1
    }
}
