// Stand-in for chrisbanes' PhotoView (com.github.chrisbanes:PhotoView), which Maven Central does not
// serve: an ImageView that zooms with a pinch (and a double tap through its scale levels) and
// reports taps and scale changes, with the members the app calls.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

fun interface OnPhotoTapListener {
    /** x and y are fractions of the view's width and height. */
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}

fun interface OnScaleChangedListener {
    fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float)
}

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private var minimumScale = 1f
    private var mediumScale = 1.75f
    private var maximumScale = 3f
    private var photoTapListener: OnPhotoTapListener? = null
    private var scaleChangeListener: OnScaleChangedListener? = null

    /**
     * The scale is the view's own scaleX, so zooming enlarges the whole view around a pivot, while
     * PhotoView scales the drawable through an image matrix within the view's bounds.
     */
    val scale: Float get() = scaleX

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Here x and y are fractions of the view's size and every tap is reported, while
            // PhotoView measures them against the displayed drawable.
            photoTapListener?.onPhotoTap(this@PhotoView, e.x / width.coerceAtLeast(1), e.y / height.coerceAtLeast(1))
            return performClick()
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val target = when {
                scale < mediumScale -> mediumScale
                scale < maximumScale -> maximumScale
                else -> minimumScale
            }
            zoomBy(target / scale, e.x, e.y)
            return true
        }
    })

    fun setScaleLevels(minimumScale: Float, mediumScale: Float, maximumScale: Float) {
        require(minimumScale < mediumScale && mediumScale < maximumScale) { "Scale levels must be increasing" }
        this.minimumScale = minimumScale
        this.mediumScale = mediumScale
        this.maximumScale = maximumScale
        zoomBy(1f, width / 2f, height / 2f)
    }

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        photoTapListener = listener
    }

    fun setOnScaleChangeListener(listener: OnScaleChangedListener?) {
        scaleChangeListener = listener
    }

    /** Zooms around the focus point, kept within the scale levels. */
    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        val newScale = (scale * factor).coerceIn(minimumScale, maximumScale)
        if (newScale == scale) return
        val applied = newScale / scale
        pivotX = focusX
        pivotY = focusY
        scaleX = newScale
        scaleY = newScale
        scaleChangeListener?.onScaleChange(applied, focusX, focusY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        return true
    }
}
