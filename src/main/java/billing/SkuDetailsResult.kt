/*
 * Bundles a SKU-details query's BillingResult with its nullable SKU details list.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

data class SkuDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?
)
