/*
 * Binds a MaterialCardView item holding date, forecast and temperature TextViews, an ImageView and
 * three included indicator sub-layouts. inflate builds the tree and calls bind. bind looks up each
 * id in order and wraps each include's root in a WeatherIndicatorBinding before moving on, which
 * yields three independent bindings of one type. The first absent id ends the walk and is reported
 * in a NullPointerException. Otherwise the private constructor stores every reference, and getRoot
 * returns the card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.airweb.alrimex.R;

public final class WeatherItemBinding implements ViewBinding {
  /**
   * Stored as a MaterialCardView so that getRoot gives callers card-specific methods without a
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView weatherItemDate;

  @NonNull
  public final TextView weatherItemForecast;

  @NonNull
  public final ImageView weatherItemImage;

  /**
   * Three fields of one binding type, each built from a different include root, so they share no
   * views.
   */
  @NonNull
  public final WeatherIndicatorBinding weatherItemIndicator1;

  @NonNull
  public final WeatherIndicatorBinding weatherItemIndicator2;

  @NonNull
  public final WeatherIndicatorBinding weatherItemIndicator3;

  @NonNull
  public final TextView weatherItemTemperature;

  private WeatherItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView weatherItemDate,
      @NonNull TextView weatherItemForecast, @NonNull ImageView weatherItemImage,
      @NonNull WeatherIndicatorBinding weatherItemIndicator1,
      @NonNull WeatherIndicatorBinding weatherItemIndicator2,
      @NonNull WeatherIndicatorBinding weatherItemIndicator3,
      @NonNull TextView weatherItemTemperature) {
    this.rootView = rootView;
    this.weatherItemDate = weatherItemDate;
    this.weatherItemForecast = weatherItemForecast;
    this.weatherItemImage = weatherItemImage;
    this.weatherItemIndicator1 = weatherItemIndicator1;
    this.weatherItemIndicator2 = weatherItemIndicator2;
    this.weatherItemIndicator3 = weatherItemIndicator3;
    this.weatherItemTemperature = weatherItemTemperature;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView call below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.weather_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherItemBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Indicators are bound as soon as they are found. If weatherItemIndicator2 is missing,
    // indicator1 has already been wrapped, and that binding is discarded when the method throws.
    missingId: {
      id = R.id.weatherItemDate;
      TextView weatherItemDate = ViewBindings.findChildViewById(rootView, id);
      if (weatherItemDate == null) {
        break missingId;
      }

      id = R.id.weatherItemForecast;
      TextView weatherItemForecast = ViewBindings.findChildViewById(rootView, id);
      if (weatherItemForecast == null) {
        break missingId;
      }

      id = R.id.weatherItemImage;
      ImageView weatherItemImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherItemImage == null) {
        break missingId;
      }

      id = R.id.weatherItemIndicator1;
      View weatherItemIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (weatherItemIndicator1 == null) {
        break missingId;
      }
      // Runs between lookups, so an exception from this nested bind escapes before
      // weatherItemIndicator2 or the temperature view is ever checked.
      WeatherIndicatorBinding binding_weatherItemIndicator1 = WeatherIndicatorBinding.bind(weatherItemIndicator1);

      id = R.id.weatherItemIndicator2;
      View weatherItemIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (weatherItemIndicator2 == null) {
        break missingId;
      }
      WeatherIndicatorBinding binding_weatherItemIndicator2 = WeatherIndicatorBinding.bind(weatherItemIndicator2);

      id = R.id.weatherItemIndicator3;
      View weatherItemIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (weatherItemIndicator3 == null) {
        break missingId;
      }
      WeatherIndicatorBinding binding_weatherItemIndicator3 = WeatherIndicatorBinding.bind(weatherItemIndicator3);

      // Looked up last, so a missing temperature view is reported only when all six earlier
      // lookups, including the three indicator bindings, have succeeded.
      id = R.id.weatherItemTemperature;
      TextView weatherItemTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherItemTemperature == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; a root of any other type throws a
      // ClassCastException.
      return new WeatherItemBinding((MaterialCardView) rootView, weatherItemDate, weatherItemForecast,
          weatherItemImage, binding_weatherItemIndicator1, binding_weatherItemIndicator2,
          binding_weatherItemIndicator3, weatherItemTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
