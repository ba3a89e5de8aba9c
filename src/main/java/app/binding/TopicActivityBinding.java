/*
 * Binds the topic layout: a ConstraintLayout root holding a RecyclerView list, a
 * SwipeRefreshLayout, a toolbar and a save icon. Besides the three-argument form, it offers a
 * one-argument inflate that forwards a null parent and false. bind exposes the root twice, as
 * rootView and as rootContent. It then resolves the four children by id in order and throws an
 * exception naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.airweb.alrimex.R;

public final class TopicActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final RecyclerView blockItemsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView saveAsPreferredTopicIcon;

  private TopicActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContent, @NonNull RecyclerView blockItemsList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull ImageView saveAsPreferredTopicIcon) {
    this.rootView = rootView;
    this.rootContent = rootContent;
    this.blockItemsList = blockItemsList;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.saveAsPreferredTopicIcon = saveAsPreferredTopicIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is created without parent layout params and never
   * attached.
   */
  @NonNull
  public static TopicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_activity, parent, false);
    // Only valid with a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists. The id-based message never covers the
      // root.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      // These ids are camelCase names such as rvBlockItems that differ from the field names. On
      // failure, the message shows the resource name, not the field name.
      id = R.id.rvBlockItems;
      RecyclerView blockItemsList = ViewBindings.findChildViewById(rootView, id);
      if (blockItemsList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topicActivitySaveAsPreferredTopic;
      ImageView saveAsPreferredTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveAsPreferredTopicIcon == null) {
        break missingId;
      }

      return new TopicActivityBinding((ConstraintLayout) rootView, rootContent, blockItemsList,
          swipeRefresh, toolbar, saveAsPreferredTopicIcon);
    }
    // For example, a layout without topicActivitySaveAsPreferredTopic passes the list, refresh and
    // toolbar checks, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
