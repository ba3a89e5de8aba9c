/*
 * Bundles a purchases query's BillingResult with its non-nullable purchase list.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)
