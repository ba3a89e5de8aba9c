// Stand-in for Purchasely's plan and subscription models (io.purchasely:core): the fields the app reads.
package io.purchasely.models

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Holds plan fields as given; prices are formatted in the French locale in the plan's currency,
 * euros by default.
 */
class PLYPlan(
    val vendorId: String?,
    val name: String?,
    val productId: String?,
    val store_product_id: String?,
    private val price: Double?,
    private val introductoryPrice: Double? = null,
    private val currencyCode: String = "EUR",
    private val period: String? = null,
) {
    fun amount(): Double? = price
    fun localizedPeriod(): String? = period
    fun localizedFullPrice(): String? = price?.let { format(it) }
    fun localizedFullIntroductoryPrice(): String? = introductoryPrice?.let { format(it) }

    private fun format(value: Double): String =
        NumberFormat.getCurrencyInstance(Locale.FRANCE).apply { currency = Currency.getInstance(currencyCode) }.format(value)
}

class PLYSubscription(
    val environment: String?,
    val nextRenewalAt: String?,
    val plan: PLYPlan?,
)

data class PLYSubscriptionData(val data: PLYSubscription, val plan: PLYPlan)
