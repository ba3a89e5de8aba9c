/*
 * Binds the topic_simple_list_item layout, exposing a title, a see-more button, a RecyclerView and
 * a constraint Barrier under a ConstraintLayout root. inflate creates the tree and calls bind,
 * which checks the four children in order and only then builds the binding. The first absent child
 * aborts with a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class TopicSimpleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper placed from the views it references. It is still
   * required here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barTitle;

  @NonNull
  public final MaterialButton seeMoreButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Parameters keep the layout ID names while the fields are renamed: btnSeeMore becomes
   * seeMoreButton, rvArticles becomes recyclerView and tvTitle becomes title.
   */
  private TopicSimpleListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barTitle,
      @NonNull MaterialButton btnSeeMore, @NonNull RecyclerView rvArticles,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.seeMoreButton = btnSeeMore;
    this.recyclerView = rvArticles;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicSimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_simple_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicSimpleListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barTitle;
      Barrier barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btnSeeMore;
      MaterialButton btnSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.rvArticles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      // The tvTitle ID is also used by home_title_item. findChildViewById searches only under this
      // root, so each layout resolves its own view.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TopicSimpleListItemBinding((ConstraintLayout) rootView, barTitle, btnSeeMore,
          rvArticles, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
