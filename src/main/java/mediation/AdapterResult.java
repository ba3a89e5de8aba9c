package mediation;

import androidx.annotation.Nullable;

/**
 * Base state written back by an adapter. MediationManager reads 2 as ad, 1 as no ad, 0 as failure,
 * and anything else as a timeout.
 */
class AdapterResult {
    // -1 until the adapter answers (treated as a timeout)
    protected int resultCode = -1;

    @Nullable
    protected String resultMessage = null;

    @Nullable
    public String getResultMessage() {
        return resultMessage;
    }

    public int getResultCode() {
        return resultCode;
    }
}
