/*
 * Holds typed references to the views of the comments_activity layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves twelve child views by id in a fixed order and throws on the first one that
 * is absent. The private constructor runs only when all twelve are found, so a binding always
 * wraps one complete tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.airweb.alrimex.R;

public final class CommentsActivityBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final TextInputEditText etNewComment;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final LinearLayoutCompat llNewComment;

  @NonNull
  public final ProgressBar pbSend;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextInputLayout tilNewComment;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView tvEmptySubtitle;

  @NonNull
  public final AppCompatTextView tvEmptyTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CommentsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSend,
      @NonNull TextInputEditText etNewComment, @NonNull AppCompatImageView ivEmpty,
      @NonNull LinearLayoutCompat llNewComment, @NonNull ProgressBar pbSend,
      @NonNull RecyclerView rvComments, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextInputLayout tilNewComment, @NonNull MaterialToolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull AppCompatTextView tvEmptySubtitle,
      @NonNull AppCompatTextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etNewComment = etNewComment;
    this.ivEmpty = ivEmpty;
    this.llNewComment = llNewComment;
    this.pbSend = pbSend;
    this.rvComments = rvComments;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tilNewComment = tilNewComment;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from one and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.comments_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException, so
      // callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block past the return. Because id is reassigned
    // before each lookup, it holds the missing id when the code after the block runs.
    missingId: {
      id = R.id.btnSend;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // The result is used as the declared type unchecked, so a view of another class under this
      // id throws ClassCastException.
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etNewComment;
      TextInputEditText etNewComment = ViewBindings.findChildViewById(rootView, id);
      if (etNewComment == null) {
        break missingId;
      }

      // Lookups run in this order, so if both ivEmpty and toolbar were missing, the exception
      // would name ivEmpty, which is checked first.
      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llNewComment;
      LinearLayoutCompat llNewComment = ViewBindings.findChildViewById(rootView, id);
      if (llNewComment == null) {
        break missingId;
      }

      id = R.id.pbSend;
      ProgressBar pbSend = ViewBindings.findChildViewById(rootView, id);
      if (pbSend == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tilNewComment;
      TextInputLayout tilNewComment = ViewBindings.findChildViewById(rootView, id);
      if (tilNewComment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptySubtitle;
      AppCompatTextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a ConstraintLayout; any other root class
      // throws ClassCastException here even though every child was found.
      return new CommentsActivityBinding((ConstraintLayout) rootView, btnSend, etNewComment,
          ivEmpty, llNewComment, pbSend, rvComments, swipeRefreshLayout, tilNewComment, toolbar,
          toolbarLayout, tvEmptySubtitle, tvEmptyTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvEmptyTitle yields a
    // message ending in id/tvEmptyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
