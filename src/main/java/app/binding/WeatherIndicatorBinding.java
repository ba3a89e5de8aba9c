/*
 * Binds a weather indicator layout: a ConstraintLayout root with an icon, a period text and a
 * temperature text. There is no inflate method here, so callers pass an already inflated view to
 * bind. bind checks the three ids in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

/**
 * class to bind the weather indicator layout views.
 */
public final class WeatherIndicatorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView weatherIndicatorIcon;
    @NonNull
    public final TextView weatherIndicatorPeriod;
    @NonNull
    public final TextView weatherIndicatorTemperature;

    /**
     * Private, so instances come only from bind, once all three views have been found.
     */
    private WeatherIndicatorBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView weatherIndicatorIcon,
                                    @NonNull TextView weatherIndicatorPeriod,
                                    @NonNull TextView weatherIndicatorTemperature) {
        this.rootView = rootView;
        this.weatherIndicatorIcon = weatherIndicatorIcon;
        this.weatherIndicatorPeriod = weatherIndicatorPeriod;
        this.weatherIndicatorTemperature = weatherIndicatorTemperature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For example, a view with the icon but no weatherIndicatorPeriod breaks at the second lookup
     * with id set to R.id.weatherIndicatorPeriod. The temperature text is never searched, and the
     * exception names the period.
     */
    @NonNull
    public static WeatherIndicatorBinding bind(@NonNull View view) {
        // Set before each search so the throw reports the id that was not found.
        int id;
        missingId:
        {
            id = R.id.weatherIndicatorIcon;
            ImageView weatherIndicatorIcon = ViewBindings.findChildViewById(view, id);
            if (weatherIndicatorIcon == null) {
                break missingId;
            }

            id = R.id.weatherIndicatorPeriod;
            TextView weatherIndicatorPeriod = ViewBindings.findChildViewById(view, id);
            if (weatherIndicatorPeriod == null) {
                break missingId;
            }

            id = R.id.weatherIndicatorTemperature;
            TextView weatherIndicatorTemperature = ViewBindings.findChildViewById(view, id);
            if (weatherIndicatorTemperature == null) {
                break missingId;
            }

            // Runs only when all three lookups succeeded; the cast throws ClassCastException if
            // the passed view is not a ConstraintLayout.
            return new WeatherIndicatorBinding((ConstraintLayout) view,
                    weatherIndicatorIcon, weatherIndicatorPeriod, weatherIndicatorTemperature);
        }
        // Only reachable through a break; getResourceName turns the missing id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
