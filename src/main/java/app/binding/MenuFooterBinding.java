/*
 * Binds the menu_footer layout, a ConstraintLayout holding two MaterialButtons. inflate builds the
 * view tree and passes it to bind, which requires both buttons and fails on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class MenuFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton menuRegisterButton;

  @NonNull
  public final MaterialButton menuSubscribeButton;

  private MenuFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton menuRegisterButton, @NonNull MaterialButton menuSubscribeButton) {
    this.rootView = rootView;
    this.menuRegisterButton = menuRegisterButton;
    this.menuSubscribeButton = menuSubscribeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards applies parent's layout parameters to the
    // root while leaving attachment to the caller; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.menu_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The register button is checked before the subscribe button, so if both are missing only
    // menu_register_button appears in the message.
    missingId: {
      id = R.id.menu_register_button;
      MaterialButton menuRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (menuRegisterButton == null) {
        break missingId;
      }

      id = R.id.menu_subscribe_button;
      MaterialButton menuSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (menuSubscribeButton == null) {
        break missingId;
      }

      return new MenuFooterBinding((ConstraintLayout) rootView, menuRegisterButton,
          menuSubscribeButton);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
