/*
 * Binds the comment_item layout, holding its author, date, text and see-more labels, two icons and
 * a barrier as non-null typed fields under a ConstraintLayout root. inflate creates the view tree
 * and delegates to bind, which resolves each child by id and builds the object only when all seven
 * are present; otherwise it throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottomActions;

  @NonNull
  public final TextView author;

  /**
   * Field names differ from the layout ids: commentIcon is found under ivComment and reportIcon
   * under ivReport, while author, date, seeMore and text come from the tv-prefixed ids, so
   * searching the layout for a field name will not find it.
   */
  @NonNull
  public final AppCompatImageView commentIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageView reportIcon;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final TextView text;

  /**
   * The parameter order differs from the field order above and four arguments are TextViews; the
   * call at the end of bind must keep this exact order, because swapping two TextViews still
   * compiles.
   */
  private CommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottomActions, @NonNull AppCompatImageView commentIcon,
      @NonNull AppCompatImageView reportIcon, @NonNull TextView author, @NonNull TextView date,
      @NonNull TextView seeMore, @NonNull TextView text) {
    this.rootView = rootView;
    this.barrierBottomActions = barrierBottomActions;
    this.commentIcon = commentIcon;
    this.reportIcon = reportIcon;
    this.author = author;
    this.date = date;
    this.seeMore = seeMore;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the view passed to bind as the
    // item's root; with attachToParent true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.barrierBottomActions;
      Barrier barrierBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomActions == null) {
        break missingId;
      }

      id = R.id.ivComment;
      AppCompatImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.ivReport;
      AppCompatImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is given a root of another
      // type, even when every child was found.
      return new CommentItemBinding((ConstraintLayout) rootView, barrierBottomActions, commentIcon,
          reportIcon, author, date, seeMore, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
