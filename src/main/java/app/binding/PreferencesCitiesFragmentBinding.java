/*
 * Binds the preferences_cities_fragment layout: a ConstraintLayout root with a SearchView for
 * input, two RecyclerViews, a location button, a title, and a divider made of a LinearLayout and a
 * text view. inflate produces the root and defers to bind, which fetches all seven children in a
 * fixed order and passes them to the private constructor. Every field is final and non-null once
 * bind returns, so screen code can use them without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class PreferencesCitiesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout citiesDivider;

  @NonNull
  public final TextView citiesListPreferenceTitle;

  @NonNull
  public final SearchView cityInput;

  @NonNull
  public final TextView dispatcherDividerText;

  @NonNull
  public final MaterialButton locationCitiesPreferencesButton;

  @NonNull
  public final RecyclerView preferencesCitiesRecyclerView;

  /**
   * Although its name suggests a list view, this field is a RecyclerView, matching the type bind
   * requests for searched_cities_listview.
   */
  @NonNull
  public final RecyclerView searchedCitiesListView;

  private PreferencesCitiesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout citiesDivider, @NonNull TextView citiesListPreferenceTitle,
      @NonNull SearchView cityInput, @NonNull TextView dispatcherDividerText,
      @NonNull MaterialButton locationCitiesPreferencesButton,
      @NonNull RecyclerView preferencesCitiesRecyclerView,
      @NonNull RecyclerView searchedCitiesListView) {
    this.rootView = rootView;
    this.citiesDivider = citiesDivider;
    this.citiesListPreferenceTitle = citiesListPreferenceTitle;
    this.cityInput = cityInput;
    this.dispatcherDividerText = dispatcherDividerText;
    this.locationCitiesPreferencesButton = locationCitiesPreferencesButton;
    this.preferencesCitiesRecyclerView = preferencesCitiesRecyclerView;
    this.searchedCitiesListView = searchedCitiesListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesCitiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException;
    // passing a parent with false still lets the inflater size the root from parent's layout
    // parameters.
    View root = inflater.inflate(R.layout.preferences_cities_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesCitiesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cities_divider;
      // The generic lookup casts to the declared type, so the view with id cities_divider must be
      // a LinearLayout or a subclass, or this assignment throws ClassCastException.
      LinearLayout citiesDivider = ViewBindings.findChildViewById(rootView, id);
      if (citiesDivider == null) {
        break missingId;
      }

      id = R.id.cities_list_preference_title;
      TextView citiesListPreferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (citiesListPreferenceTitle == null) {
        break missingId;
      }

      id = R.id.city_input;
      SearchView cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.dispatcher_divider_text;
      TextView dispatcherDividerText = ViewBindings.findChildViewById(rootView, id);
      if (dispatcherDividerText == null) {
        break missingId;
      }

      id = R.id.location_cities_preferences_button;
      MaterialButton locationCitiesPreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (locationCitiesPreferencesButton == null) {
        break missingId;
      }

      id = R.id.preferences_cities_fragment_RecyclerView;
      RecyclerView preferencesCitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (preferencesCitiesRecyclerView == null) {
        break missingId;
      }

      // This is the last of seven lookups. Reaching the constructor below means every id resolved,
      // and the root cast to ConstraintLayout is the only check left.
      id = R.id.searched_cities_listview;
      RecyclerView searchedCitiesListView = ViewBindings.findChildViewById(rootView, id);
      if (searchedCitiesListView == null) {
        break missingId;
      }

      return new PreferencesCitiesFragmentBinding((ConstraintLayout) rootView, citiesDivider,
          citiesListPreferenceTitle, cityInput, dispatcherDividerText,
          locationCitiesPreferencesButton, preferencesCitiesRecyclerView, searchedCitiesListView);
    }
    // For example, a layout that lacks city_input but holds the two views checked before it fails
    // here with id set to R.id.city_input, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
