/*
 * Draws a bar filled to the share of elapsed over duration, animating elapsed toward a target on
 * wall-clock milliseconds. start posts an animated move into ProgressModel, and each onDraw ticks
 * the model and re-posts itself every 33 ms until the target is reached. Duration comes only from
 * setDuration or from restored state. hide and show pin visibility past the overridden
 * setVisibility.
 */
package player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.min
import tv.teads.sdk.utils.ViewUtils
import ad.utils.Utils.runOnMainThread

class ProgressBarView : View, ProgressControl {

  companion object

  /**
   * When true, setVisibility calls from start, reset or layout are ignored; only hide and show
   * change visibility then.
   */
  private var hidden = false

  private val paint = Paint().apply { color = Color.parseColor("#7DB6E4") }

  private val bounds = Rect()

  private var model = ProgressModel()

  constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0) : super(
    context, attrs, defaultStyle
  ) {
    tag = "TeadsPlayerProgressBar"
    layoutParams = FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 4), Gravity.BOTTOM or Gravity.START
    )
  }

  /**
   * Parcels elapsed then duration; the private constructor must read them in the same order.
   */
  class ProgressSavedState : BaseSavedState {

    var elapsed = 0.0
    var duration = 0.0

    constructor(superState: Parcelable?) : super(superState)

    private constructor(`in`: Parcel) : super(`in`) {
      elapsed = `in`.readDouble()
      duration = `in`.readDouble()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      super.writeToParcel(dest, flags)
      dest.writeDouble(elapsed)
      dest.writeDouble(duration)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<ProgressSavedState> = object : Parcelable.Creator<ProgressSavedState> {

        override fun createFromParcel(parcel: Parcel): ProgressSavedState {
          return ProgressSavedState(parcel)
        }

        override fun newArray(size: Int): Array<ProgressSavedState?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  class ProgressModel {
    private var elapsed = 0.0
    private var duration = 0.0
    private var percent = 0.0

    private var pending = 0.0
    private var lastTime = 0.0

    fun getElapsed(): Double {
      return elapsed
    }

    fun seekTo(elapsed: Double) {
      pending = 0.0
      this.elapsed = elapsed
    }

    /**
     * Animates from the current elapsed to target: with elapsed 1000 and target 5000, pending
     * becomes 4000.
     */
    fun start(target: Double, now: Double) {
      pending = target - elapsed
      lastTime = now
    }

    fun getPercent(): Double {
      return percent
    }

    fun setElapsed(elapsed: Double) {
      this.elapsed = elapsed
    }

    fun setDuration(duration: Double) {
      this.duration = duration
    }

    fun isRunning(): Boolean {
      return pending > 0
    }

    fun getDuration(): Double {
      return duration
    }

    /**
     * Advances elapsed by real time since the last tick, never past the target: a tick 33 ms after
     * start moves 1000 to 1033 and leaves pending at 3967; percent is recomputed even when idle.
     */
    fun tick(now: Double) {
      if (isRunning()) {
        val elapsedDiff = now - lastTime
        val applicableDiff = min(elapsedDiff, pending)
        elapsed += applicableDiff
        pending -= applicableDiff
        lastTime = now
      }
      percent = ((elapsed / duration) * 100)
    }
  }

  /**
   * Moves the progress to the target, animated or at once
   * @param target target elapsed time
   */
  private fun updateProgress(target: Double, animate: Boolean) {
    if (animate) {
      model.start(target, System.currentTimeMillis().toDouble())
    } else {
      model.seekTo(target)
    }

    postInvalidate()
  }

  /**
   * The argument becomes the target elapsed time, not the stored duration; the visibility check
   * reads on the calling thread while the change itself is posted.
   */
  override fun start(duration: Long) {
    if (visibility != VISIBLE) {
      runOnMainThread { visibility = VISIBLE }
    }
    runOnMainThread { updateProgress(duration.toDouble(), true) }
  }

  fun setDuration(duration: Double) {
    model.setDuration(duration)
  }

  override fun reset() {
    // reset view
    runOnMainThread { visibility = GONE }
    val previousDuration = model.getDuration()

    // A fresh model drops elapsed and any pending animation but keeps the duration so a later
    // start can still compute percent.
    model = ProgressModel().apply { setDuration(previousDuration) }
  }

  fun hide() {
    hidden = true
    runOnMainThread { super.setVisibility(GONE) }
  }

  fun show() {
    hidden = false
    runOnMainThread { super.setVisibility(VISIBLE) }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    model.tick(System.currentTimeMillis().toDouble())
    bounds.bottom = height
    // With percent 10.33 and width 300, right is 30 after truncation.
    bounds.right = (model.getPercent() * width / 100).toInt()
    canvas.drawRect(bounds, paint)

    // Redraws roughly every 33 ms only while pending remains; the tick that reaches the target
    // sets pending to 0 and stops the loop.
    if (model.isRunning()) {
      postInvalidateDelayed(33)
    }
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is ProgressSavedState) {
      super.onRestoreInstanceState(state.superState)
      model.setElapsed(state.elapsed)
      model.setDuration(state.duration)
      // Jumps without animation, clearing pending, and posts a redraw so the restored position
      // appears.
      updateProgress(model.getElapsed(), false)
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  override fun onSaveInstanceState(): Parcelable? {
    val state = ProgressSavedState(super.onSaveInstanceState())
    state.elapsed = model.getElapsed()
    state.duration = model.getDuration()
    return state
  }

  override fun setVisibility(visibility: Int) {
    if (!hidden) {
      super.setVisibility(visibility)
    }
  }
}
