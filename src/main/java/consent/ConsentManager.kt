package consent

import io.didomi.sdk.Didomi

/**
 * Reads back the user's consent from Didomi. A vendor counts as enabled only once the user has
 * agreed; a refusal or no choice yet both give false.
 */
class ConsentManager private constructor() {

    fun isEnabled(type: ConsentType): Boolean =
        Didomi.getInstance().getUserConsentStatusForVendor(type.vendorId) == true

    companion object {
        val instance = ConsentManager()
    }
}
