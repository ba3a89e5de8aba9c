/*
 * Binds an article's pictures into a paged slideshow with one tab indicator per picture, a pager
 * adapter that inflates one page per picture, a counter text and previous and next buttons. A
 * page-change listener keeps the counter, the selected tab and the buttons in step with the pager
 * as it scrolls, and the buttons move the pager one page at a time. darkTheme swaps the tab
 * background and tints the controls, while hideDetails hides the text on each page.
 */
package app.slideshow

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.SlideshowItemBinding
import app.binding.SlideshowWidgetBinding
import app.helpers.DeepLinkNavigator
import app.helpers.loadImage
import app.helpers.setVisibleEnabled
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

class SlideshowWidget(
        private val binding: SlideshowWidgetBinding,
        private val darkTheme: Boolean,
        private val hideDetails: Boolean,
) {
    fun bind(article: ArticleSummaryEntity) {
        with(binding) {
            // Tabs are rebuilt from scratch so that binding again does not append to the old ones.
            slideshowWidgetTabLayout.removeAllTabs()
            article.pictures.forEach { _ ->
                val tab = slideshowWidgetTabLayout.newTab()

                val circle = AppCompatResources.getDrawable(binding.root.context, R.drawable.slideshow_tab_selector_dark)

                // Only the dark theme replaces the tab background; otherwise the TabLayout's
                // default is kept.
                if (darkTheme) {
                    tab.view.background = circle
                }
                slideshowWidgetTabLayout.addTab(tab)
            }

            slideshowWidgetImagePager.adapter = SlideshowAdapter(article, hideDetails)

            val setTextCount: (Int, Int) -> Unit = { item, size ->
                slideshowWidgetCount.text = root.context.getString(R.string.slideshowWidget_count, item, size)
            }

            // Callers build a new widget for each bind, so an earlier bind's listener is dropped
            // from the pager itself.
            slideshowWidgetImagePager.clearOnPageChangeListeners()
            slideshowWidgetImagePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // The update runs in onPageScrolled, not onPageSelected, so it follows a drag as
                // it happens; position is the leftmost visible page, so dragging from index 2
                // toward index 1 already shows 2 on the counter.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    setTextCount(position + 1, article.pictures.size)
                    slideshowWidgetTabLayout.getTabAt(position)?.select()
                    slideshowWidgetPrevious.setVisibleEnabled(position > 0)
                    // The previous button is hidden on the first page and next on the last; with a
                    // single picture, lastIndex is 0, so both are hidden.
                    slideshowWidgetNext.setVisibleEnabled(position < article.pictures.lastIndex)
                }

                override fun onPageScrollStateChanged(state: Int) { }

                override fun onPageSelected(position: Int) { }
            })

            slideshowWidgetNext.setOnClickListener {
                // ViewPager clamps currentItem to the page range, so pressing next on the last
                // page leaves it there.
                slideshowWidgetImagePager.currentItem++
            }
            slideshowWidgetPrevious.setOnClickListener {
                slideshowWidgetImagePager.currentItem--
            }

            // Sets the initial counter, because the listener only runs once the pager scrolls.
            setTextCount(1, article.pictures.size)

            if (darkTheme) {
                applyThemeColors()
            }
        }
    }

    private fun applyThemeColors() {
        with(binding) {
            // The same colour tints both button backgrounds and colours the counter text.
            val color = ContextCompat.getColor(root.context, R.color.onBackground)
            val colorStateList = ColorStateList.valueOf(color)
            slideshowWidgetNext.backgroundTintList = colorStateList
            slideshowWidgetPrevious.backgroundTintList = colorStateList
            slideshowWidgetCount.setTextColor(color)
        }
    }

    private class SlideshowAdapter(
            private val article: ArticleSummaryEntity,
            private val hideDetails: Boolean,
    ) : PagerAdapter() {
        /**
         * The page count equals the tab count because both are taken from article.pictures.
         */
        override fun getCount(): Int = article.pictures.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Not attached on inflation, because the root is added to the container explicitly at
            // the end of this method.
            val binding = SlideshowItemBinding.inflate(LayoutInflater.from(container.context), container, false)
            val picture = article.pictures[position]
            with(binding) {
                val context = root.context
                val radius = context.resources.getDimension(R.dimen.radius_medium).toInt()
                // Only the first URL of each picture is loaded, and first() throws if a picture
                // has no URL.
                slideshowItemImage.loadImage(picture.urls.first(), ImageView.ScaleType.CENTER_CROP, radius)
                if (hideDetails) {
                    slideshowItemHeadContent.visibility = View.GONE
                    slideshowItemCredit.visibility = View.GONE
                    slideshowItemLegend.visibility = View.GONE
                } else {
                    slideshowItemHeadContent.text = context.getString(R.string.slideshowWidget_header_content, picture.credit, picture.author)
                    slideshowItemCredit.text = article.header
                    slideshowItemLegend.text = picture.legend
                }
                // Tapping a page opens the full slideshow positioned at that picture's index.
                root.setOnClickListener { view ->
                    DeepLinkNavigator.openSlideshow(view.context, article, position)
                }
            }
            container.addView(binding.root)
            // The returned root serves as the page key: isViewFromObject matches it to the page
            // view by equality, and destroyItem removes it from the container.
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is View) container.removeView(`object`)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
    }
}
