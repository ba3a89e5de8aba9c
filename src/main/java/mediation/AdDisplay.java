package mediation;

import android.view.View;

import androidx.annotation.Nullable;

import com.smartadserver.android.library.exception.SASAdDisplayException;

/**
 * This class tells the Mediation Controller how to display a mediation ad.
 */
public abstract class AdDisplay {

    /**
     * Kept for subclasses. The full-screen displays in MediationManager show the ad when this is
     * set.
     */
    @Nullable
    private Callback callback;

    /**
     * Returns the View of the mediation ad.
     *
     * @return the View or null if no ad View available
     */
    @Nullable
    public abstract View getView();

    /**
     * Sets the callback of this display.
     *
     * @param callback the callback to store
     */
    public void setCallback(@Nullable Callback callback)
            throws SASAdDisplayException {
        // Overrides call super first, so the callback is stored before any show happens.
        this.callback = callback;
    }

    /**
     * Callback passed when the mediation ad is displayed.
     */
    public interface Callback {


    }
}
