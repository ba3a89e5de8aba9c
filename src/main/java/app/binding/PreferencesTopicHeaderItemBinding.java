/*
 * Wraps the preferences_topic_header_item layout: an info text and a title. inflate inflates the
 * layout detached, adds the root to the parent only when attachToParent is true, and returns
 * bind's result. bind looks up the info text first and then the title. If either is missing it
 * throws a NullPointerException naming that id. When both are missing, only the info id is named,
 * because the search stops at the first gap.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

/**
 * Holds typed references to the views of the preferences_topic_header_item layout.
 */
public final class PreferencesTopicHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView preferencesTopicHeaderItemInfo;

  @NonNull
  public final TextView title;

  private PreferencesTopicHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView preferencesTopicHeaderItemInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.preferencesTopicHeaderItemInfo = preferencesTopicHeaderItemInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesTopicHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes root the layout root and not the parent.
    View root = inflater.inflate(R.layout.preferences_topic_header_item, parent, false);
    if (attachToParent) {
      // parent has to be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesTopicHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preferences_topic_header_item_info;
      TextView preferencesTopicHeaderItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (preferencesTopicHeaderItemInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other type throws ClassCastException.
      return new PreferencesTopicHeaderItemBinding((ConstraintLayout) rootView,
          preferencesTopicHeaderItemInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
