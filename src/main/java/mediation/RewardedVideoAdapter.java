/*
 * Contract for a rewarded video adapter: loadRewardedVideo reports through the RewardedCallback,
 * then showRewardedVideo displays the loaded ad and may throw any exception.
 */
package mediation;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public interface RewardedVideoAdapter extends MediationAdapter{
    void loadRewardedVideo(@NonNull Context context, @NonNull String placementData, @NonNull Map<String, Object> serverParameters, @NonNull RewardedCallback callback);
    void showRewardedVideo() throws Exception;
}
