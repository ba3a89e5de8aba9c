/*
 * Outcome of a native adapter: the inherited code and message plus a NativeAd, which starts as
 * null.
 */
package mediation;

import androidx.annotation.Nullable;

class NativeResult extends AdapterResult implements NativeCallback {
    @Nullable
    private NativeAd nativeAd = null;
}
