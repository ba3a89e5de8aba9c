/*
 * Contract for an interstitial adapter: loadInterstitial reports through the InterstitialCallback,
 * then showInterstitial displays the loaded ad and may throw any exception.
 */
package mediation;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public interface InterstitialAdapter extends MediationAdapter{

    void loadInterstitial(@NonNull Context context, @NonNull String placementData, @NonNull Map<String, Object> serverParameters, @NonNull InterstitialCallback callback);
    void showInterstitial() throws Exception;
}
