/*
 * Shows one article picture full screen in a zoomable PhotoView, with its header, credit and
 * legend underneath. The fragment is its own collector for the activity-shared view model's
 * article flow, and each emitted article runs emit. Emit loads the image, registers the gesture
 * listeners and fills the texts. A second flow toggles the three text views, and tapping the photo
 * flips that shared visibility. Both collections run in the view lifecycle scope, so they run only
 * while the binding exists.
 */
package fr.alrimex.edito.ui.slideshow

import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsDispatcher
import app.base.BaseFragment
import app.article2.ArticleViewModel
import app.binding.SlideshowFragmentBinding
import app.helpers.loadImageWithCallback
import com.github.chrisbanes.photoview.PhotoView
import fr.alrimex.edito.logic.article.entity.PictureEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SlideshowFragment : BaseFragment(), FlowCollector<ArticleSummaryEntity> {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: SlideshowFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Read lazily from the bundle built by newInstance. It throws only when arguments is null,
     * since getInt returns 0 for a missing key.
     */
    private val pictureIndex by lazy {
        arguments?.getInt(ARG_PICTURE_INDEX) ?: throw IllegalArgumentException(
            "Arg ${ARG_PICTURE_INDEX}:" + "${PictureEntity::class.java.simpleName}" +
                    " required for ${SlideshowFragment::class.java.simpleName}"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SlideshowFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy; the coroutines started in
        // onViewCreated end with the same view lifecycle.
        _binding = null
        super.onDestroyView()
    }

    // Shared with the hosting activity
    private val viewModel: ArticleViewModel by activityViewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader stays visible until the image load reports success in emit.
        setLoaderVisibility(true)

        // Passing the fragment itself as collector routes every article emission to emit below.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.article.collect(this@SlideshowFragment) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.visibility.collect { onTextVisibilityChange(it) }
        }
    }


    companion object {
        /**
         * Use this factory method to create a new instance of [SlideshowFragment]
         * @param pictureIndex Parameter Picture index.
         * @return A new instance of fragment SlideshowFragment.
         */
        fun newInstance(pictureIndex: Int) = SlideshowFragment().apply {
            arguments = bundleOf(ARG_PICTURE_INDEX to pictureIndex)
        }

        private const val ARG_PICTURE_INDEX = "SlideshowFragment.ARG_PICTURE_INDEX"
    }

    private fun onPhotoClick(it: View) {
        viewModel.toggleVisibility()
    }

    private fun onPhotoTap(it: ImageView, x: Float, y: Float) {
        Log.v("LOG+++LOG", "TAP TAP ")

    }

    /**
     * Returning true accepts the drag, so later drag events of the same gesture keep reaching this
     * listener.
     */
    private fun onPhotoDrag(v: View, event: DragEvent): Boolean {
        Log.v("LOG+++LOG", "DRAG DRAG ")
        return true
    }

    private fun onPhotoScale(photo: PhotoView, scaleFactor: Float, focusX: Float, focusY: Float) {
        Log.v("LOG+++LOG", "SCALE $scaleFactor $focusX $focusY  ")
        AnalyticsDispatcher.trackEvent(
            "click.navigation",
            mapOf(
                "click_chapter1" to "article",
                "click_chapter2" to "article",
                "click_chapter3" to "zoom_photo",
                "click" to "zoom_photo"
            )
        )

        // The listener removes itself, so the zoom event is tracked once per registration, and
        // each emit registers a new one.
        photo.setOnScaleChangeListener(null)
    }


    fun setLoaderVisibility(enable: Boolean) {
        binding.slideshowLoader.visibility = if (enable) View.VISIBLE else View.GONE
    }

    private fun onTextVisibilityChange(enable: Boolean) {
        binding.slideshowItemHeadContent.visibility = if (enable) View.VISIBLE else View.GONE
        binding.slideshowItemCredit.visibility = if (enable) View.VISIBLE else View.GONE
        binding.slideshowItemLegend.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override suspend fun emit(value: ArticleSummaryEntity) {
        // The host activity's index decides the mode. With a host that is not a SlideshowActivity,
        // or no activity, the index falls back to 0.
        val index = activity?.let { (activity as? SlideshowActivity)?.pictureIndex } ?: 0

        // An index of -1 takes the activity's inContentPictureUrl. Any other value takes the
        // original URL of the picture at this fragment's own argument index.
        val url = if (index == -1) {
            activity?.let { (activity as? SlideshowActivity)?.inContentPictureUrl }

        } else value.pictures[pictureIndex].urlOriginal

        binding.slideshowImage.apply {

            loadImageWithCallback(url, onSuccess = {
                setLoaderVisibility(false)
            })
            setOnClickListener { onPhotoClick(it) }
            setOnPhotoTapListener { view, x, y -> onPhotoTap(view, x, y) }
            setOnDragListener { v, event -> onPhotoDrag(v, event) }
            setOnScaleChangeListener { scaleFactor, focusX, focusY ->
                onPhotoScale(this, scaleFactor, focusX, focusY)
            }
            // Minimum, medium and maximum zoom levels of the PhotoView.
            setScaleLevels(1f, 5f, 10f)
        }

        // The texts are set only for article pictures; with -1 the views keep whatever they
        // already show.
        if (index != -1) {
            val picture = value.pictures[pictureIndex]
            binding.slideshowItemCredit.text = picture.credit
            binding.slideshowItemHeadContent.text = value.header
            binding.slideshowItemLegend.text = picture.legend
        }
    }
}
