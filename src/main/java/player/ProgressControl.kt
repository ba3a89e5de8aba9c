package player

/**
 * Minimal contract for starting and resetting a progress display with a duration.
 */
interface ProgressControl {
  fun start(duration: Long)
  fun reset()
}
