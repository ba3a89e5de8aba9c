/*
 * Binds an onboarding screen whose root is a NestedScrollView holding a logo image view, two
 * AppCompatTextViews and a MaterialButton. inflate creates the tree from its layout and hands it
 * to bind. bind finds each child by id in a fixed order. When all four exist it builds the holder;
 * otherwise it throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class OnboardingFragmentBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so the covariant return of getRoot gives callers scrolling methods
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView onboardingFragmentLogo;

  @NonNull
  public final AppCompatTextView onboardingFragmentText;

  @NonNull
  public final AppCompatTextView onboardingFragmentTitle;

  @NonNull
  public final MaterialButton onboardingNextButton;

  private OnboardingFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView onboardingFragmentLogo, @NonNull AppCompatTextView onboardingFragmentText,
      @NonNull AppCompatTextView onboardingFragmentTitle,
      @NonNull MaterialButton onboardingNextButton) {
    this.rootView = rootView;
    this.onboardingFragmentLogo = onboardingFragmentLogo;
    this.onboardingFragmentText = onboardingFragmentText;
    this.onboardingFragmentTitle = onboardingFragmentTitle;
    this.onboardingNextButton = onboardingNextButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout parameters. The root is added to it below, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Lookups run logo, text, title, button, and that order decides what is reported. If text and
    // button are both missing, only onboarding_fragment_text appears in the message.
    missingId: {
      id = R.id.onboarding_fragment_logo;
      ImageView onboardingFragmentLogo = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFragmentLogo == null) {
        break missingId;
      }

      id = R.id.onboarding_fragment_text;
      AppCompatTextView onboardingFragmentText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFragmentText == null) {
        break missingId;
      }

      id = R.id.onboarding_fragment_title;
      AppCompatTextView onboardingFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFragmentTitle == null) {
        break missingId;
      }

      id = R.id.onboarding_next_button;
      MaterialButton onboardingNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNextButton == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws a ClassCastException if bind is given a tree with a
      // different root type.
      return new OnboardingFragmentBinding((NestedScrollView) rootView, onboardingFragmentLogo,
          onboardingFragmentText, onboardingFragmentTitle, onboardingNextButton);
    }
    // getResourceName renders the failing int id as package:id/entry text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
