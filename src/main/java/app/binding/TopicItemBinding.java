/*
 * Binds one topic row: a LinearLayout root holding an ImageView and a SwitchCompat. bind requires
 * both children and names the first missing one in its exception. inflate inflates detached,
 * attaches to parent on request and returns bind's result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

/**
 * A view binding for the preference_topic_item layout.
 */
public final class TopicItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView topicItemDragIcon;

    @NonNull
    public final SwitchCompat topicItemSwitch;

    private TopicItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView topicItemDragIcon, @NonNull SwitchCompat topicItemSwitch) {
        this.rootLayout = rootLayout;
        this.topicItemDragIcon = topicItemDragIcon;
        this.topicItemSwitch = topicItemSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TopicItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The id styles are mixed: topicItemDragIcon is camelCase and topic_item_switch is
            // snake_case, so each lookup must match the layout's exact entry name.
            id = R.id.topicItemDragIcon;
            ImageView topicItemDragIcon = ViewBindings.findChildViewById(view, id);
            if (topicItemDragIcon == null) {
                break missingId;
            }

            id = R.id.topic_item_switch;
            SwitchCompat topicItemSwitch = ViewBindings.findChildViewById(view, id);
            if (topicItemSwitch == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a layout whose root is another ViewGroup passes
            // both lookups and then fails at this cast.
            return new TopicItemBinding((LinearLayout) view, topicItemDragIcon, topicItemSwitch);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; with attachToParent true, a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.preference_topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
