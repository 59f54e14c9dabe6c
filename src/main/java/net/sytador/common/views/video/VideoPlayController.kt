package net.sytador.common.views.video

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * Owns the player of a list's video rows: pauses it with the screen and releases it when the
 * screen is destroyed. Built with Builder(recyclerView, lifecycle).
 */
class VideoPlayController private constructor(
        private val recyclerView: RecyclerView,
        lifecycle: Lifecycle,
        private val exoPlayer: ExoPlayer?,
        private val firstBindAutoPlay: Boolean
) {
    /** The adapter position of the row playing, or NO_POSITION. */
    var playingPosition = RecyclerView.NO_POSITION
        private set
    private var played = false

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                exoPlayer?.pause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                exoPlayer?.release()
            }
        })
    }

    /**
     * A video that played to its end starts again from the beginning when it is played next.
     */
    fun setRestartBtn() {
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    exoPlayer.seekTo(0)
                    exoPlayer.pause()
                }
            }
        })
    }

    /**
     * Plays the video of the row at position. Without firstBindAutoPlay only a second request
     * (a tap after the first bind) starts it.
     */
    fun playAt(position: Int) {
        playingPosition = position
        if (firstBindAutoPlay || played) {
            exoPlayer?.play()
        }
        played = true
    }

    class Builder(private val recyclerView: RecyclerView, private val lifecycle: Lifecycle) {
        private var exoPlayer: ExoPlayer? = null
        private var firstBindAutoPlay = false

        fun exoPlayer(exoPlayer: ExoPlayer): Builder {
            this.exoPlayer = exoPlayer
            return this
        }

        fun firstBindAutoPlay(autoPlay: Boolean): Builder {
            firstBindAutoPlay = autoPlay
            return this
        }

        fun build(): VideoPlayController = VideoPlayController(recyclerView, lifecycle, exoPlayer, firstBindAutoPlay)
    }
}
