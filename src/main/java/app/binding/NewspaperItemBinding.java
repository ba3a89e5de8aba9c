/*
 * Wraps the newspaper_item layout, giving typed access to its button, date, editor logo, image and
 * text. inflate builds the tree and passes the root to bind. bind checks five children by id in
 * order and throws, naming the first one that is absent, so a returned instance has no null
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class NewspaperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ImageView editorLogo;

  @NonNull
  public final ImageView newspaperImage;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Private: only bind calls it, after every lookup has succeeded.
   */
  private NewspaperItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull AppCompatTextView date, @NonNull ImageView editorLogo, @NonNull ImageView image,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.button = button;
    this.date = date;
    this.editorLogo = editorLogo;
    // The view found under newspaper_image is stored as newspaperImage, so the field name differs
    // from both the constructor parameter and bind's local.
    this.newspaperImage = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewspaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the layout root, not the parent, is returned and then bound;
    // the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.newspaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewspaperItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the message after the block names the missing view.
    // For example, if button and date are found but the logo is not, the message names
    // newspaper_editor_logo and image and text are never searched.
    missingId: {
      id = R.id.newspaper_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.newspaper_date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.newspaper_editor_logo;
      ImageView editorLogo = ViewBindings.findChildViewById(rootView, id);
      if (editorLogo == null) {
        break missingId;
      }

      id = R.id.newspaper_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.newspaper_text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new NewspaperItemBinding((ConstraintLayout) rootView, button, date, editorLogo, image,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
