/*
 * Binds the preferences_fragment layout: a theme chooser with a MaterialButtonToggleGroup and
 * three MaterialButtons, a text size Slider with min, max, title, subtitle and preview text, and
 * two plain Buttons. inflate creates the root and passes it to bind, which looks up fourteen
 * children and fails on the first one absent. The resulting holder exposes each child as a final
 * public field and keeps the root private behind getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import fr.airweb.alrimex.R;

public final class PreferencesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton autoToggleButton;

  /**
   * Looked up separately from the three toggle buttons; nothing here ties them together, so the
   * layout decides which buttons sit in the group.
   */
  @NonNull
  public final MaterialButtonToggleGroup buttonToggleGroup;

  @NonNull
  public final Button citiesPreferenceButton;

  @NonNull
  public final MaterialButton darkToggleButton;

  @NonNull
  public final MaterialButton lightToggleButton;

  /**
   * Filled from the view with id textSizeExample, not from an id named after this field; search
   * for textSizeExample when tracing this view in the layout.
   */
  @NonNull
  public final TextView textSizePreview;

  @NonNull
  public final Slider textSizeSlider;

  @NonNull
  public final TextView textSizeSliderMax;

  @NonNull
  public final TextView textSizeSliderMin;

  @NonNull
  public final TextView textSizeSubtitle;

  @NonNull
  public final TextView textSizeTitle;

  /**
   * A nested ConstraintLayout found by id beneath the root, so it is a different object from the
   * one getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout themeChooserContainer;

  @NonNull
  public final TextView themeChooserLabel;

  @NonNull
  public final Button topicsPreferenceButton;

  private PreferencesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton autoToggleButton,
      @NonNull MaterialButtonToggleGroup buttonToggleGroup,
      @NonNull Button citiesPreferenceButton, @NonNull MaterialButton darkToggleButton,
      @NonNull MaterialButton lightToggleButton, @NonNull TextView textSizeExample,
      @NonNull Slider textSizeSlider, @NonNull TextView textSizeSliderMax,
      @NonNull TextView textSizeSliderMin, @NonNull TextView textSizeSubtitle,
      @NonNull TextView textSizeTitle, @NonNull ConstraintLayout themeChooserContainer,
      @NonNull TextView themeChooserLabel, @NonNull Button topicsPreferenceButton) {
    this.rootView = rootView;
    this.autoToggleButton = autoToggleButton;
    this.buttonToggleGroup = buttonToggleGroup;
    this.citiesPreferenceButton = citiesPreferenceButton;
    this.darkToggleButton = darkToggleButton;
    this.lightToggleButton = lightToggleButton;
    // The constructor parameter textSizeExample is stored in textSizePreview, so a rename on
    // either side must keep this assignment in step.
    this.textSizePreview = textSizeExample;
    this.textSizeSlider = textSizeSlider;
    this.textSizeSliderMax = textSizeSliderMax;
    this.textSizeSliderMin = textSizeSliderMin;
    this.textSizeSubtitle = textSizeSubtitle;
    this.textSizeTitle = textSizeTitle;
    this.themeChooserContainer = themeChooserContainer;
    this.themeChooserLabel = themeChooserLabel;
    this.topicsPreferenceButton = topicsPreferenceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. The root is added afterwards
    // when attachToParent is true, which needs a non-null parent, and this happens before bind
    // runs, so a bind failure leaves the root already added.
    View root = inflater.inflate(R.layout.preferences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Ids are checked in field order and each success narrows where a failure can be: a message
    // naming textSizeSlider means the six ids before it resolved and the seven after it were never
    // checked.
    missingId: {
      id = R.id.autoToggleButton;
      MaterialButton autoToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (autoToggleButton == null) {
        break missingId;
      }

      id = R.id.buttonToggleGroup;
      MaterialButtonToggleGroup buttonToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleGroup == null) {
        break missingId;
      }

      id = R.id.cities_preference_button;
      Button citiesPreferenceButton = ViewBindings.findChildViewById(rootView, id);
      if (citiesPreferenceButton == null) {
        break missingId;
      }

      id = R.id.darkToggleButton;
      MaterialButton darkToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (darkToggleButton == null) {
        break missingId;
      }

      id = R.id.lightToggleButton;
      MaterialButton lightToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (lightToggleButton == null) {
        break missingId;
      }

      id = R.id.textSizeExample;
      TextView textSizeExample = ViewBindings.findChildViewById(rootView, id);
      if (textSizeExample == null) {
        break missingId;
      }

      id = R.id.textSizeSlider;
      // Slider is the Material component, so the view in the layout must be that class or a
      // subclass, or the generic lookup's assignment throws ClassCastException.
      Slider textSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSlider == null) {
        break missingId;
      }

      id = R.id.textSizeSliderMax;
      TextView textSizeSliderMax = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSliderMax == null) {
        break missingId;
      }

      id = R.id.textSizeSliderMin;
      TextView textSizeSliderMin = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSliderMin == null) {
        break missingId;
      }

      id = R.id.textSizeSubtitle;
      TextView textSizeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSubtitle == null) {
        break missingId;
      }

      id = R.id.textSizeTitle;
      TextView textSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTitle == null) {
        break missingId;
      }

      id = R.id.themeChooserContainer;
      ConstraintLayout themeChooserContainer = ViewBindings.findChildViewById(rootView, id);
      if (themeChooserContainer == null) {
        break missingId;
      }

      id = R.id.themeChooserLabel;
      TextView themeChooserLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeChooserLabel == null) {
        break missingId;
      }

      id = R.id.topics_preference_button;
      Button topicsPreferenceButton = ViewBindings.findChildViewById(rootView, id);
      if (topicsPreferenceButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several neighbouring arguments
      // share the type TextView or MaterialButton, so a swap would still compile but bind views to
      // the wrong fields.
      return new PreferencesFragmentBinding((ConstraintLayout) rootView, autoToggleButton,
          buttonToggleGroup, citiesPreferenceButton, darkToggleButton, lightToggleButton,
          textSizeExample, textSizeSlider, textSizeSliderMax, textSizeSliderMin, textSizeSubtitle,
          textSizeTitle, themeChooserContainer, themeChooserLabel, topicsPreferenceButton);
    }
    // id still holds the failing lookup, whichever of the fourteen steps broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
