/*
 * Loads an image from a URL into an ImageView. URLs ending in .svg are decoded with Coil and all
 * others go through Picasso. The Picasso path turns the view's scale type into fit and crop
 * options and can round the corners. It shows a loading colour while fetching and a placeholder
 * logo for null, blank or failed input. onSuccess is wired only on the Picasso path: the SVG path
 * never calls it, and loadImage passes an empty callback.
 */
package app.helpers

import android.net.Uri
import android.view.Gravity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import fr.airweb.alrimex.R
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

fun ImageView.loadImage(
        imageUrl: String?,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
        cornerRadius: Int? = null,
        centerCropGravity: Int? = null,
) {
    this.loadImageWithCallback(
        imageUrl,
        scaleType,
        cornerRadius,
        centerCropGravity
    ) {
        // No callback needed
    }
}


fun ImageView.loadImageWithCallback(
        imageUrl: String?,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
        cornerRadius: Int? = null,
        centerCropGravity: Int? = null,
        onSuccess: () -> Unit
) {
    // The check is case-sensitive and looks at the end of the whole string, so a URL ending in
    // .SVG, or with a query after .svg, goes to Picasso.
    if (imageUrl?.endsWith(".svg") == true) {
        loadSvg(imageUrl)
    } else {
        loadWithPicasso(
                this,
                imageUrl,
                R.drawable.placeholder_logo,
                scaleType,
                cornerRadius,
                centerCropGravity,
                onSuccess
        )
    }
}

private fun loadWithPicasso(
    imageView: ImageView,
    imageUrl: String?,
    placeholderRes: Int,
    scaleType: ImageView.ScaleType,
    cornerRadius: Int?,
    centerCropGravity: Int?,
    onSuccess: () -> Unit
) {
    // Null or blank URLs never reach Picasso: the placeholder shows at once and onSuccess is not
    // called.
    if (imageUrl.isNullOrBlank()) {
        imageView.setImageResource(placeholderRes)
        return
    }

    var requestCreator = Picasso.get().load(imageUrl)

    when (scaleType) {
        ImageView.ScaleType.CENTER_CROP,
        ImageView.ScaleType.CENTER -> {
            // fit() waits until the view is measured and resizes the image to its bounds, then
            // centerCrop uses the given gravity, which is Gravity.CENTER by default. CENTER is
            // handled the same way as CENTER_CROP.
            requestCreator = requestCreator
                    .fit()
                .centerCrop(centerCropGravity ?: Gravity.CENTER)
        }
        ImageView.ScaleType.CENTER_INSIDE -> {
            requestCreator = requestCreator
                    .fit()
                .centerInside()
        }
        // No Picasso resizing is added, so the full image is loaded and the ImageView's own
        // scaleType draws it.
        ImageView.ScaleType.FIT_CENTER -> {
        }
        ImageView.ScaleType.FIT_START,
        ImageView.ScaleType.FIT_END,
        ImageView.ScaleType.FIT_XY,
        ImageView.ScaleType.MATRIX -> {
            // No auto-resize, use native scaleType directly
        }
    }

    if (cornerRadius != null) {
        // Added after any crop above, so the corners of the cropped bitmap are rounded, with a
        // margin of 0.
        requestCreator = requestCreator
                .transform(RoundedCornersTransformation(cornerRadius, 0))
    }

    requestCreator
            .placeholder(R.color.imageLoadingBackground)
            .error(placeholderRes)
        .into(imageView, object : Callback {
            override fun onSuccess() {
                onSuccess()
            }

            override fun onError(e: Exception) {
                // The error placeholder is shown with FIT_CENTER and a background colour. Both
                // changes stay on the view for later loads into it.
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setBackgroundColor(ContextCompat.getColor(imageView.context, R.color.imagePlaceholderBackground))
            }
        })
}

private fun ImageView.loadSvg(uri: String?) {
    // A new Coil ImageLoader with an SVG decoder is built on every call rather than shared.
    val imageLoader = ImageLoader.Builder(context)
            .components {
                add(SvgDecoder.Factory())
            }
            .build()
    val request = ImageRequest.Builder(context)
            .data(Uri.decode(uri))
            .target(this)
            .build()
    imageLoader.enqueue(request)
}
