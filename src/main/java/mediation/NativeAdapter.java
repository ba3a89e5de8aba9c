/*
 * Contract for a native adapter: loadNative gets the context, placement string and server
 * parameters, and reports through the NativeCallback.
 */
package mediation;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public interface NativeAdapter extends MediationAdapter{
    void loadNative(@NonNull Context context, @NonNull String placementData, @NonNull Map<String, Object> serverParameters, @NonNull NativeCallback callback);
}
