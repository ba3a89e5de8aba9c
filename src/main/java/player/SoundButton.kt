/*
 * Image button that shows one of two sound icons according to soundOn, sized 32 dp with 8 dp
 * padding at the parent's bottom-end and gone until something makes it visible. setSoundOn records
 * the flag and swaps the image on the main thread. The hidden and sound flags round-trip through
 * SoundSavedState; on restore a hidden button is set GONE, otherwise the icon is refreshed.
 */
package player

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import res.DrawableIds
import tv.teads.sdk.utils.ViewUtils
import ad.utils.Utils.runOnMainThread

/**
 * A button of the player which represents the current sound state.
 */
class SoundButton : AppCompatImageButton {
  
  private var hiddenByPlayer = false
  private var hiddenOnRestore = false
  private var soundOn = true

  constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0) : super(
    context, attrs, defaultStyle
  ) {
    tag = "TeadsPlayerSoundButton"
    layoutParams = FrameLayout.LayoutParams(
        ViewUtils.dpToPx(context, 32),
        ViewUtils.dpToPx(context, 32),
        Gravity.BOTTOM or Gravity.END
    )

    val padding = ViewUtils.dpToPx(context, 8)
    setPadding(padding, padding, padding, padding)
    setImageResource(DrawableIds.mute)
    scaleType = ImageView.ScaleType.FIT_CENTER
    setBackgroundResource(DrawableIds.soundButtonBackground)
    visibility = View.GONE

    setColorFilter(Color.WHITE)
  }

  class SoundSavedState : BaseSavedState {

    var soundOn = false
    var hidden = false

    constructor(superState: Parcelable?) : super(superState)

    /**
     * Reads hidden then soundOn, matching writeToParcel; changing the order on either side would
     * exchange the two flags.
     */
    private constructor(`in`: Parcel) : super(`in`) {
      hidden = 1 == `in`.readInt()
      soundOn = 1 == `in`.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      super.writeToParcel(dest, flags)
      dest.writeInt(if (hidden) 1 else 0)
      dest.writeInt(if (soundOn) 1 else 0)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<SoundSavedState> = object : Parcelable.Creator<SoundSavedState> {

        override fun createFromParcel(parcel: Parcel): SoundSavedState {
          return SoundSavedState(parcel)
        }

        override fun newArray(size: Int): Array<SoundSavedState?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * True shows DrawableIds.mute and false shows DrawableIds.unmute; the field is set at once, the
   * image only when the posted block runs.
   */
  fun setSoundOn(soundOn: Boolean) {
    this.soundOn = soundOn
    runOnMainThread {
      if (soundOn) {
        setImageResource(DrawableIds.mute)
      } else {
        setImageResource(DrawableIds.unmute)
      }
    }
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is SoundSavedState) {
      super.onRestoreInstanceState(state.superState)
      hiddenOnRestore = state.hidden
      soundOn = state.soundOn
      // A restored hidden state only sets GONE and leaves the icon as constructed; otherwise
      // setSoundOn brings the image in line with the restored flag.
      if (hiddenOnRestore) {
        visibility = View.GONE
      } else {
        setSoundOn(soundOn)
      }
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  override fun onSaveInstanceState(): Parcelable? {
    val savedState = SoundSavedState(super.onSaveInstanceState())
    // hiddenOnRestore is assigned only during restore, so this saves the last restored value, or
    // false before any restore.
    savedState.hidden = hiddenOnRestore
    savedState.soundOn = soundOn
    return savedState
  }

  /**
   * Changes are dropped while hiddenByPlayer is true.
   */
  override fun setVisibility(visibility: Int) {
    if (!hiddenByPlayer) {
      super.setVisibility(visibility)
    }
  }
}
