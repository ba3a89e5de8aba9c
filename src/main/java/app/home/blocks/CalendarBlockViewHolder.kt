/*
 * Renders a calendar block: a title colored for day or night mode, a see-more button that opens
 * the agenda page in a web view, a large card for the first event and a horizontal slider for the
 * others. Two separate checks in bind split the events between the card and the slider, depending
 * on their count. Every tap, whether on the see-more button, the card or a slider item, sends the
 * same navigation analytics event before opening a web view. The slider adapter is an inner class
 * so its holders can call the outer tracking method.
 */
package app.home.blocks

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsDispatcher
import app.binding.CalendarItemBinding
import app.binding.SliderCalendarEventBinding
import app.helpers.DeepLinkNavigator
import app.helpers.isNightMode
import app.helpers.loadImage
import app.helpers.sliceSafe
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.CalendarEventEntity
import recycler.ItemListAdapter

class CalendarBlockViewHolder(private val context: Context, private val binding: CalendarItemBinding) : TopicAdapter.ItemViewHolder(binding.root) {

    private val calendarAdapter by lazy { CalendarSliderAdapter(context) }
    /**
     * Sends one fixed click.navigation event that says nothing about which event or button was
     * tapped, so all three tap targets report the same payload.
     */
    private fun trackCalendarClick() {
        AnalyticsDispatcher.trackEvent(
            "click.navigation", mapOf(
                "click_chapter1" to "transverse",
                "click_chapter2" to "in_feed",
                "click_chapter3" to "agenda_des_sorties",
                "click" to "agenda_des_sorties",
            )
        )
    }
    /**
     * The adapter and horizontal layout manager are attached once; bind only changes the adapter's
     * contents.
     */
    init {
        binding.calendarRecyclerView.adapter = calendarAdapter
        binding.calendarRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun bind(state: TopicAdapter.Item?) {
        // Other block types return at once without changing any view.
        val blockItem = (state as? TopicAdapter.Item.BlockModel)?.blockItem as? BlockItem.Calendar ?: return
        calendarAdapter.replaceAll(blockItem.events)
        binding.calendarSeeMoreButton.setOnClickListener {
            trackCalendarClick()
            // A block without its own title uses a string resource as the web view's title.
            val title = blockItem.title ?: context.getString(R.string.calendar_default_title)
            DeepLinkNavigator.openWebView(
                context,
                title,
                "https://www.newspaper.example/agenda/"
            )
        }
        with(binding.calendarBlockTitle) {
            text = blockItem.title

            // Night mode prefers titleDarkColor, then titleColor; day mode reads only titleColor.
            // When no color applies, the text keeps whatever color it already had, since nothing
            // here restores a default.
            if (this@CalendarBlockViewHolder.context.resources.isNightMode()) {
                blockItem.titleDarkColor?.let { titleDarkColor ->
                    val parseColor = Color.parseColor(titleDarkColor)
                    setTextColor(parseColor)
                } ?: run {
                    blockItem.titleColor?.let { titleDarkColor ->
                        val parseColor = Color.parseColor(titleDarkColor)
                        setTextColor(parseColor)
                    }
                }
            } else {
                blockItem.titleColor?.let { titleLightColor ->
                    val parseColor = Color.parseColor(titleLightColor)
                    setTextColor(parseColor)
                }
            }
        }

        // With exactly two events both go to the slider, and with none the card is hidden.
        // Otherwise the first one is shown on its own.
        if (blockItem.events.isNotEmpty() && blockItem.events.size != 2) {
            with(binding.calendarWrapper) {
                visibility = View.VISIBLE
                blockItem.events.first().let { event ->
                    with(binding.calendarIconImage) {
                        loadImage(event.category.icon)
                    }
                    with(binding.calendarTopic) {
                        text = event.category.name
                    }
                    with(binding.calendarTitle) {
                        text = event.title
                    }
                    with(binding.calendarDate) {
                        text = event.startTime
                    }
                    binding.calendarLocationCity.text = event.location
                    // The event's id is built into the page name of the agenda URL opened in the
                    // web view.
                    binding.calendarWrapper.setOnClickListener {
                        trackCalendarClick()
                        DeepLinkNavigator.openWebView(
                            this@CalendarBlockViewHolder.context,
                            event.title,
                            "https://www.newspaper.example/agenda/evenement-${event.id}.html"
                        )
                    }
                }
            }
        } else {
            with(binding.calendarWrapper) {
                visibility = View.GONE
            }
        }

        // Slider rules by count: with 0 or 1 event it is cleared and hidden. With exactly 2 it
        // gets the range 0 to 2, so both show while the card is hidden. With 3 or more it gets the
        // range from 1 to the size, so with 5 events the first stays in the card and is left out
        // here.
        if (blockItem.events.size <= 1) {
            calendarAdapter.clear()
            binding.calendarRecyclerView.visibility = View.GONE
        } else if (blockItem.events.size == 2) {
            calendarAdapter.replaceAll(blockItem.events.sliceSafe(0, blockItem.events.size))
            binding.calendarRecyclerView.visibility = View.VISIBLE
        } else {
            calendarAdapter.replaceAll(blockItem.events.sliceSafe(1, blockItem.events.size))
            binding.calendarRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Inner so its view holders can reach the outer trackCalendarClick; items come from the
     * ItemListAdapter base through getItem.
     */
    private inner class CalendarSliderAdapter(context: Context) : ItemListAdapter<CalendarEventEntity, CalendarSliderAdapter.CalendarEventViewHolder>(context) {

        override fun onBindViewHolder(holder: CalendarEventViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarEventViewHolder {
            val binding = SliderCalendarEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CalendarEventViewHolder(binding)
        }

        inner class CalendarEventViewHolder(private val itemBinding: SliderCalendarEventBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * A null item returns without touching the views, so they keep the previous item's
             * text and click listener.
             */
            fun bind(item: CalendarEventEntity?) {
                item?.let { event ->
                    with(itemBinding.sliderCalendarTitle) {
                        text = event.title
                    }
                    with(itemBinding.sliderCalendarTopic) {
                        // The slider shows the category name in upper case, while the large card
                        // shows it as given.
                        text = event.category.name.uppercase()
                    }
                    with(itemBinding.sliderCalendarIconImage) {
                        loadImage(event.category.icon)
                    }
                    with(itemBinding.sliderCalendarCalendarDate) {
                        text = event.startTime
                    }
                    itemBinding.sliderCalendarLocationCity.text = event.location
                    itemBinding.root.setOnClickListener {
                        trackCalendarClick()
                        DeepLinkNavigator.openWebView(context, event.title, "https://www.newspaper.example/agenda/evenement-${event.id}.html")
                    }
                }
            }
        }
    }
}
