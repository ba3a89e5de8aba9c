/*
 * Wraps a player built with ExoPlayer.Builder and turns its activity into PlayerListener events.
 * initialize builds the player and a media source for MP4 or WebM files, unmute or hide attach
 * that source once, and subclasses begin playback through startPlayback. State callbacks, a 300 ms
 * polling loop and touch handling report preparation, quartiles, progress, completion, mute and
 * clicks. release tears the player down on the main thread, keeps its last position for the next
 * initialize, and clears the listener so later events are dropped. initialize must run before
 * unmute or hide, because the media source is only created there.
 */
package player

import ad.utils.UserAgentProvider
import ad.utils.Utils
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.FloatRange
import cm.y_2
import kotlin.math.abs
import media.source.d0_2
import media.source.q0_2
import media.source.q_2
import tv.teads.android.exoplayer2.ExoPlayer
import tv.teads.android.exoplayer2.MediaItem
import tv.teads.android.exoplayer2.PlaybackException
import tv.teads.android.exoplayer2.PlaybackParameters
import tv.teads.android.exoplayer2.Player
import tv.teads.android.exoplayer2.Timeline
import tv.teads.android.exoplayer2.upstream.DefaultHttpDataSource
import tv.teads.android.exoplayer2.upstream.b_2
import tv.teads.sdk.utils.logger.TeadsLog
import zl.n_2

/**
 * Subclasses supply startPlayback and share state through the protected getters and setters; the
 * flags below are only reset by release and reset.
 */
abstract class AbstractExoPlayerWrapper(
    mContext: Context,
    mMediaFile: VisibilityEnum,
    mPlayerListener: PlayerListener?
) : PlayerController, Player.Listener, View.OnTouchListener {

    private var container: ViewGroup? = null
    private var context: Context
    private var player: ExoPlayer? = null
    private var mediaFile: VisibilityEnum
    private var mediaSource: q_2? = null
    private var listener: PlayerListener?

    private var videoHeight = 0f
    /**
     * Next position in milliseconds that counts as a quartile; 0 means it has not been derived
     * from the duration yet.
     */
    private var quarterMark: Long = 0
    /**
     * Counts quartiles passed so far; only values 1 to 3 trigger a callback.
     */
    private var quartileIndex = 0
    private var impressionSent = false
    private var timer: CountDownTimer? = null
    private var currentPosition: Long = 0
    private var handler: Handler? = null
    private var volume = 0f
    /**
     * Position read in release and handed to the next player built by initialize.
     */
    private var savedPosition: Long = 0

    private var muted = false
    /**
     * Guards videoHeight so it is derived from the first video size only.
     */
    private var sizeReported = false
    private var playing = false
    /**
     * Set once the media source has been handed to the player, so unmute attaches it at most once
     * per player.
     */
    private var attached = false
    private var ended = false
    private var visible = false
    /**
     * Never cleared by reset or release, so onPrepared and onDuration fire at most once per
     * wrapper instance.
     */
    private var readyNotified = false

    init {
        context = mContext
        mediaFile = mMediaFile
        listener = mPlayerListener
        // Starting muted with volume 0 means the first ready state pushes a volume of 0 to the
        // player.
        muted = true
    }

    /**
     * Both supported types share one HTTP data source factory carrying the app's user agent; any
     * other mime type throws, and initialize passes that exception on to its caller.
     */
    private fun createMediaSource(): q_2 {
        val userAgent = UserAgentProvider.getUserAgent(context)
        when (mediaFile.mimeType) {
            "video/mp4", "video/webm" -> return d0_2.b_2(
                b_2.a_2(
                    context, DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                )
            )
                .createMediaSource(MediaItem.fromUri(mediaFile.mediaFileURI))
        }
        throw IllegalStateException("Unsupported mimeType: " + mediaFile.mimeType)
    }

    protected fun setEnded(ended: Boolean) {
        this.ended = ended
    }

    protected fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    protected fun isPlaying(): Boolean {
        return playing
    }

    protected fun isVisible(): Boolean {
        return visible
    }

    protected fun isEnded(): Boolean {
        return ended
    }

    override fun v(value: Int) {
    }

    override fun r() {
    }

    override fun y() {
    }

    override fun S(timeline: Timeline, reason: Int) {
    }

    override fun g(playbackParameters: PlaybackParameters) {
    }

    override fun e(flag: Boolean) {
    }

    override fun V(trackGroupArray: q0_2, trackSelectionArray: n_2) {
    }

    /**
     * The flags are cleared even when no player exists, but the listener, timer and handler are
     * only touched when a player is present.
     */
    override fun release() {
        TeadsLog.v("TeadsExoPlayer", "release")
        ended = false
        playing = false
        attached = false
        val player = player ?: return
        listener = null
        if (timer != null) {
            timer!!.cancel()
        }
        // The position is read before the player is released so a later initialize can resume from
        // it.
        Utils.runOnMainThread {
            savedPosition = player.getCurrentPosition()
            player.q(this)
            player.release()
        }
        if (handler != null) {
            // Removing every pending callback stops the progress loop started by
            // startProgressTracking.
            handler!!.removeCallbacksAndMessages(null)
        }
        this.player = null
    }

    override fun initialize() {
        // Does nothing when a player already exists, so repeated calls keep the current player and
        // media source.
        if (player == null) {
            mediaSource = createMediaSource()
            // The track selector is told to force the highest supported bitrate before it is given
            // to the builder.
            val parametersBuilder: zl.f_2.e_2 = zl.f_2.e_2(context).setForceHighestSupportedBitrate(true)
            val trackSelector: zl.f_2 = zl.f_2(context)
            trackSelector.M(parametersBuilder)
            val newPlayer =
                ExoPlayer.Builder(
                    context
                )
                    .o(trackSelector).g()
            newPlayer.t(this)
            newPlayer.s(savedPosition)
            player = newPlayer
        }
    }

    /**
     * The listener hears the error first, because release clears it.
     */
    override fun Z(playbackException: PlaybackException) {
        if (listener != null) {
            listener!!.onError(playbackException.errorCode, playbackException.message)
        }
        release()
    }

    /**
     * The existing constants: 3 reports once through readyNotified, 4 reports once until ended is
     * cleared by reset, setEnded or release.
     */
    override fun i(playbackState: Int) {
        // 3: ready, 4: ended
        if (playbackState == 3) {
            if (!readyNotified) {
                readyNotified = true
                if (listener != null) {
                    listener!!.onPrepared()
                }
                val player: Player? = player
                if (player != null) {
                    if (listener != null) {
                        listener!!.onDuration(player.duration)
                    }
                    if (muted) {
                        // While muted the stored volume is forced to 0, so a volume set before
                        // muting is lost.
                        player.c(0f)
                        volume = 0f
                    } else {
                        player.c(volume)
                    }
                }
            }
        } else if (playbackState == 4 && !ended) {
            // A final onProgress with the end position goes out before onComplete and onEnded, in
            // that order.
            ended = true
            val player: Player? = player
            if (player != null) {
                if (listener != null) {
                    listener!!.onProgress(player.currentPosition)
                }
            }
            if (listener != null) {
                listener!!.onComplete()
            }
            if (listener != null) {
                listener!!.onEnded()
            }
        }
        TeadsLog.d("TeadsExoPlayer", "Player state change : $playbackState")
    }

    override fun w(videoSize: y_2) {
        // Only the first call can set videoHeight: a = 1920, b = 1080, d = 1.0 gives about 1.78.
        // The listener still gets every later size.
        if (!sizeReported && videoHeight != videoSize.a.toFloat() / videoSize.b) {
            videoHeight = videoSize.a.toFloat() / videoSize.b * videoSize.d
            sizeReported = true
        }
        if (listener != null) {
            listener!!.onVideoSizeChanged(videoSize.a, videoSize.b, videoSize.d)
        }
    }

    protected fun getPlayer(): ExoPlayer? {
        return player
    }

    open fun isPlayable(): Boolean {
        if (player == null) return false
        // False once playback has ended, even if the player reports otherwise.
        val playable = player!!.r() && !ended
        return playable
    }

    open fun isReleased(): Boolean {
        return player == null
    }

    protected fun getListener(): PlayerListener? {
        return listener
    }

    protected fun getHandler(): Handler? {
        return handler
    }

    protected fun getContainer(): ViewGroup? {
        return container
    }

    protected fun getVideoHeight(): Float {
        return videoHeight
    }

    protected fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one;
     * calling it again replaces the handler without stopping the earlier loop.
     */
    fun startProgressTracking() {
        handler = Handler()
        currentPosition = 0L
        handler?.postDelayed(object : Runnable {
            override fun run() {
                // Only report when the position has moved since the last tick
                if (getPlayer() == null || currentPosition == getPlayer()!!.getCurrentPosition()) {
                    if (handler != null) {
                        handler!!.postDelayed(this, 300)
                    }
                    return
                }
                getPlayer()?.let {
                    currentPosition = it.getCurrentPosition()
                    // The impression and onStart are sent once, when playing with a position above
                    // 0; reset clears impressionSent so they can fire again.
                    if (isPlaying() && !impressionSent && currentPosition > 0L) {
                        if (listener != null) {
                            listener!!.onImpression()
                        }
                        if (listener != null) {
                            listener!!.onStart(it.duration)
                        }
                        impressionSent = true
                    }
                    if (0L == quarterMark) {
                        // With a 20000 ms duration the marks become 5000, 10000 and 15000, firing
                        // first quartile, midpoint and third quartile as the position passes each
                        // one.
                        quarterMark = it.duration / 4
                    }
                    if (it.currentPosition > quarterMark) {
                        // Only one quartile advances per tick, so a seek past several marks
                        // reports them on successive ticks.
                        quartileIndex++
                        quarterMark += it.duration / 4

                        when (quartileIndex) {
                            1 -> {
                                if (listener != null) {
                                    listener!!.onFirstQuartile()
                                }
                            }
                            2 -> {
                                if (listener != null) {
                                    listener!!.onMidpoint()
                                }
                            }
                            3 -> {
                                if (listener != null) {
                                    listener!!.onThirdQuartile()
                                }
                            }
                        }
                    }
                    if (!isEnded()) {
                        if (listener != null) {
                            listener!!.onProgress(it.currentPosition)
                        }
                    }
                    // The loop keeps polling until the position exceeds the duration; then it
                    // drops the handler, which stops rescheduling.
                    if (currentPosition <= it.duration) {
                        if (handler != null) {
                            handler!!.postDelayed(this, 300)
                        }
                    } else {
                        handler = null
                    }
                }
            }
        }, 300)
    }

    protected fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    protected fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    protected fun setContainer(container: ViewGroup?) {
        this.container = container
    }

    protected abstract fun startPlayback()

    override fun setVolume(
        @FloatRange(from = 0.0, to = 1.0)
        volume: Float
    ) {
        Utils.runOnMainThread {
            // Any volume of exactly 0 counts as muted, and any other value unmutes.
            muted = volume == 0f
            this.volume = volume
            getPlayer()?.let {
                // A pending timer is cancelled on every volume change, but only when a player
                // exists.
                if (timer != null) {
                    timer!!.cancel()
                }
                it.c(this.volume)
                if (this.volume == 0f) {
                    if (listener != null) {
                        listener!!.onMute()
                    }
                } else {
                    if (listener != null) {
                        listener!!.onUnmute()
                    }
                }
            }
        }
    }

    private var touchDown: Boolean = false
    private var touchStartX: Float = 0f
    private var touchStartY: Float = 0f
    /**
     * A press becomes a click only if it never moves more than 10 px on either axis and the player
     * has not been released by the time it is lifted.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {

        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = motionEvent.x
                touchStartY = motionEvent.y
                touchDown = true
                // Consuming the down event is needed to receive the move and up events that
                // follow.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A move beyond 10px cancels the click
                if (touchDown) {
                    if (abs(touchStartX - motionEvent.x) > 10 || abs(touchStartY - motionEvent.y) > 10) {
                        touchDown = false
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (touchDown && !isReleased()) {
                    listener?.onClick()
                    return true
                }
            }
        }
        return false
    }

    override fun pause() {
        // The listener hears onPause at once, while the player call is queued on the main thread.
        visible = false
        if (listener != null) {
            listener!!.onPause()
        }
        Utils.runOnMainThread {
            getPlayer()?.o(false)
        }
    }

    override fun unmute() {
        // Has no effect until initialize has created both the player and the media source.
        if (player != null && !attached) {
            if (mediaSource != null) {
                player!!.p(mediaSource!!)
                attached = true
                player!!.a()
            }
        }
    }

    override fun hide() {
        // The source is attached if needed before the subclass starts playback, and visible is set
        // first so startPlayback sees it.
        if (!attached) {
            unmute()
        }
        visible = true
        startPlayback()
    }

    override fun reset() {
        // Quartile state is only cleared when a player exists, while the ended, playing and
        // impression flags are always cleared; readyNotified stays set.
        Utils.runOnMainThread {
            setEnded(false)
            getPlayer()?.let {
                it.s(0L)
                quarterMark = 0
                quartileIndex = 0
            }
            setPlaying(false)
            impressionSent = false
        }
    }

    override val isMuted: Boolean
        get() = volume == 0f || muted

    companion object
}
