/*
 * Binds the newsletters_section_item layout, whose root is itself a TextView, so there are no
 * children to look up and bind only null-checks and casts the view. Only the inflate overload that
 * takes a parent is offered.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.airweb.alrimex.R;

public final class NewslettersSectionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private NewslettersSectionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslettersSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newsletters_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslettersSectionItemBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no lookup would catch a null root; without it, the
    // cast below would accept null and produce a binding with no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NewslettersSectionItemBinding((TextView) rootView);
  }
}
