/*
 * Shows an article's pictures full screen in a swipeable pager. The article, start index and
 * optional in-content URL are read lazily from Intent extras set by the companion factories.
 * onCreate gives the article to the view model, then attaches an adapter with one page per picture
 * and adds one tab per picture. A page callback keeps the tabs, arrows and counter in step, and
 * onCreate jumps to the start index last.
 */
package fr.alrimex.edito.ui.slideshow

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.binding.SlideshowActivityBinding
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import app.helpers.setVisibleEnabled
import app.article2.ArticleViewModel

class SlideshowActivity : BaseActivity() {
    private lateinit var binding: SlideshowActivityBinding

    /**
     * Evaluated on first access; a missing extra, or one of the wrong type, throws
     * IllegalArgumentException. On API 33 and above, the typed getSerializableExtra overload is
     * used.
     */
    private val article: ArticleSummaryEntity by lazy {
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_ARTICLE, ArticleSummaryEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_ARTICLE) as? ArticleSummaryEntity
        }
        extra
            ?: throw IllegalArgumentException("Extra $EXTRA_ARTICLE:${ArticleEntity::class.java.simpleName} required for ${SlideshowActivity::class.java.simpleName}")
    }

    /**
     * createInContentIntent stores -1 here, and the value reaches setCurrentItem unchanged.
     */
    val pictureIndex: Int by lazy {
        // Index 0 par défaut si l'extra est absent.
        intent.getIntExtra(EXTRA_PICTURE_INDEX, 0)
    }

    /**
     * Only createInContentIntent sets this extra, so it is null after createIntent.
     */
    val inContentPictureUrl: String? by lazy {
        intent.getStringExtra(EXTRA_INCONTENT_PICTURE_URL)
    }

    private val viewModel: ArticleViewModel by viewModels()

    /**
     * With 5 pictures, position 0 passes false to the previous button and the counter gets 1 of 5,
     * while position 4, equal to lastIndex, passes false to the next button.
     */
    private val pageChangeListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.slideshowWidgetTabLayout.getTabAt(position)?.select()
                binding.slideshowWidgetPrevious.setVisibleEnabled(position > 0)
                binding.slideshowWidgetNext.setVisibleEnabled(position < article.pictures.lastIndex)
                setCounterText(position + 1, article)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SlideshowActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The article reaches the view model before the adapter is attached, because each page
        // fragment is created from its position alone.
        viewModel.setArticle(article)
        SlideshowPagerAdapter(this, article).also {
            binding.slideshowWidgetImagePager.adapter = it
        }
        // Registered before the final setCurrentItem, so page changes caused by that call reach
        // the callback.
        binding.slideshowWidgetImagePager.registerOnPageChangeCallback(pageChangeListener)
        // One tab per picture, matching getItemCount, so getTabAt(position) in the callback finds
        // a tab for every page.
        article.pictures.forEach { _ ->
            binding.slideshowWidgetTabLayout.addTab(binding.slideshowWidgetTabLayout.newTab())
        }
        setCounterText(1, article)
        binding.slideshowWidgetPrevious.setOnClickListener(::onPreviousClicked)
        binding.slideshowWidgetNext.setOnClickListener(::onNextClicked)
        binding.slideshowBack.setOnClickListener(::onCloseClicked)
        binding.slideshowWidgetImagePager.setCurrentItem(pictureIndex)
    }

    private fun onPreviousClicked(view: View) {
        binding.slideshowWidgetImagePager.setCurrentItem(
            binding.slideshowWidgetImagePager.currentItem - 1
        )
    }

    private fun onNextClicked(view: View) {
        binding.slideshowWidgetImagePager.setCurrentItem(
            binding.slideshowWidgetImagePager.currentItem + 1
        )
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * count is 1-based; for example, the third of 8 pages formats the string with 3 and 8.
     */
    private fun setCounterText(count: Int, article: ArticleSummaryEntity) {
        binding.slideshowWidgetCount.text =
            getString(R.string.slideshowWidget_count, count, article.pictures.size)
    }

    override fun applyStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
    }

    /**
     * Creates page fragments on demand, and the page count follows the article's picture list.
     */
    private class SlideshowPagerAdapter(
        activity: BaseActivity,
        private val article: ArticleSummaryEntity
    ) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment =
            SlideshowFragment.newInstance(position)

        override fun getItemCount(): Int = article.pictures.size
    }

    companion object {
        private const val EXTRA_ARTICLE = "SlideshowActivity.EXTRA_ARTICLE"
        private const val EXTRA_PICTURE_INDEX = "SlideshowActivity.EXTRA_PICTURE_INDEX"
        private const val EXTRA_INCONTENT_PICTURE_URL =
            "SlideshowActivity.EXTRA_INCONTENT_PICTURE_URL"
        fun createIntent(
            context: Context,
            article: ArticleSummaryEntity,
            pictureIndex: Int
        ): Intent = Intent(context, SlideshowActivity::class.java)
            .putExtra(EXTRA_ARTICLE, article)
            .putExtra(EXTRA_PICTURE_INDEX, pictureIndex)

        /**
         * Stores -1 as the index together with the URL, which sets this mode apart from
         * createIntent.
         */
        fun createInContentIntent(
            context: Context,
            article: ArticleSummaryEntity,
            inContentPictureURL: String
        ): Intent = Intent(context, SlideshowActivity::class.java)
            .putExtra(EXTRA_ARTICLE, article)
            .putExtra(EXTRA_PICTURE_INDEX, -1)
            .putExtra(EXTRA_INCONTENT_PICTURE_URL, inContentPictureURL)
    }
}
