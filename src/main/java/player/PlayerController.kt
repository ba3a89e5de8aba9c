/*
 * Defines a player's contract: attach into a parent view, pause, reset, show or hide, capture a
 * frame bitmap and control sound.
 */
package player

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.annotation.FloatRange

interface PlayerController {
  fun attach(context: Context,parent:ViewGroup)
  fun pause()
  fun reset()
  fun show()
  fun hide()
  fun captureFrame() : Bitmap
  fun mute()
  fun unmute()
  fun setVolume(@FloatRange(from = 0.0, to = 1.0) volume: Float)
  fun isMuted(): Boolean
}
