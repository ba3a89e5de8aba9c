/*
 * Holds typed references to one live item row: its ConstraintLayout root and nine required
 * children. These are two dividers, a premium image, time, header title, title and topic texts, a
 * barrier and a vertical guideline. bind searches for each id in a fixed order and creates the
 * binding only when all nine are found; the first absent id stops the search and is named in a
 * NullPointerException. inflate builds R.layout.live_item detached, adds it to the parent on
 * request, and then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

/**
 * class to bind "live_item" layout view items.
 */
public final class LiveItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View, so any view class carrying liveItemHeaderDivider satisfies the lookup.
     */
    @NonNull
    public final View liveItemHeaderDivider;
    @NonNull
    public final ImageView liveItemPremium;
    /**
     * Filled from R.id.liveItemTime; unlike most of its siblings, the field name drops the
     * liveItem prefix.
     */
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView liveItemTimeHeaderTitle;
    @NonNull
    public final TextView liveItemTitle;
    @NonNull
    public final View liveItemTopDivider;
    @NonNull
    public final Barrier topDividerBarrier;
    @NonNull
    public final TextView liveItemTopic;
    /**
     * Found under R.id.vertical_guideline, a snake_case id unlike the camelCase ids of the other
     * children here.
     */
    @NonNull
    public final Guideline verticalGuideline;

    /**
     * Called only from bind, after every argument has passed its null check. Parameter order must
     * match the call there, because several arguments share the TextView or View type.
     */
    private LiveItemBinding(@NonNull ConstraintLayout rootView,
                            @NonNull View headerDivider,
                            @NonNull ImageView premium,
                            @NonNull TextView time,
                            @NonNull TextView timeHeaderTitle,
                            @NonNull TextView title,
                            @NonNull View topDivider,
                            @NonNull Barrier topDividerBarrier,
                            @NonNull TextView topic,
                            @NonNull Guideline verticalGuideline) {
        this.rootView = rootView;
        this.liveItemHeaderDivider = headerDivider;
        this.liveItemPremium = premium;
        this.time = time;
        this.liveItemTimeHeaderTitle = timeHeaderTitle;
        this.liveItemTitle = title;
        this.liveItemTopDivider = topDivider;
        this.topDividerBarrier = topDividerBarrier;
        this.liveItemTopic = topic;
        this.verticalGuideline = verticalGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For example, a layout lacking only liveItemTopic passes the first seven lookups and breaks
     * at the eighth with id set to R.id.liveItemTopic. vertical_guideline is never searched in
     * that case.
     */
    @NonNull
    public static LiveItemBinding bind(@NonNull View view) {

        // Assigned before each search so that a break leaves it pointing at the child that was not
        // found.
        int id;

        missingId:
        {
            id = R.id.liveItemHeaderDivider;
            View headerDivider = ViewBindings.findChildViewById(view, id);
            if (headerDivider == null) {
                break missingId;
            }

            id = R.id.liveItemPremium;
            ImageView premium = ViewBindings.findChildViewById(view, id);
            if (premium == null) {
                break missingId;
            }

            id = R.id.liveItemTime;
            TextView time = ViewBindings.findChildViewById(view, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.liveItemTimeHeaderTitle;
            TextView timeHeaderTitle = ViewBindings.findChildViewById(view, id);
            if (timeHeaderTitle == null) {
                break missingId;
            }

            id = R.id.liveItemTitle;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.liveItemTopDivider;
            View topDivider = ViewBindings.findChildViewById(view, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.liveItemTopDividerBarrier;
            Barrier topDividerBarrier = ViewBindings.findChildViewById(view, id);
            if (topDividerBarrier == null) {
                break missingId;
            }

            id = R.id.liveItemTopic;
            TextView topic = ViewBindings.findChildViewById(view, id);
            if (topic == null) {
                break missingId;
            }

            id = R.id.vertical_guideline;
            Guideline verticalGuideline = ViewBindings.findChildViewById(view, id);
            if (verticalGuideline == null) {
                break missingId;
            }

            // Runs only once all nine children exist. The cast throws ClassCastException if the
            // root element of the layout is not a ConstraintLayout.
            return new LiveItemBinding((ConstraintLayout) view,
                    headerDivider,
                    premium,
                    time,
                    timeHeaderTitle,
                    title,
                    topDivider,
                    topDividerBarrier,
                    topic,
                    verticalGuideline);
        }
        // Only reachable through a break, so id names the missing child; getResourceName converts
        // it to a readable resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static LiveItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Always inflated detached; attachment, if requested, happens in the next step, and parent
        // must then be non-null.
        View view = inflater.inflate(R.layout.live_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after any addView, so a missing child throws while the view stays
        // attached to parent.
        return bind(view);
    }
}
