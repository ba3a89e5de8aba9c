/*
 * Contract for a banner mediation adapter: loadBanner gets the context, placement string and
 * server parameters, and reports back through the BannerCallback.
 */
package mediation;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public interface BannerAdapter extends MediationAdapter{
    void loadBanner(@NonNull Context context,
                           @NonNull String placementData,
                           @NonNull Map<String, Object> serverParameters,
                           @NonNull BannerCallback callback);
}
