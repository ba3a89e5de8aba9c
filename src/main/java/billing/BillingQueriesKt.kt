/*
 * Turns four callback-based BillingClient queries into suspend functions. Each one creates a
 * CompletableDeferred, completes it from the listener with the BillingResult and list packed into
 * a result data class, and then suspends on await until the callback fires.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CompletableDeferred

suspend fun BillingClient.queryProductDetails(
    params: QueryProductDetailsParams
) : ProductDetailsResult {
    // complete takes effect only on its first call, so a repeated listener callback is ignored.
    val deferred = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params) { billingResult, list ->
        deferred.complete(ProductDetailsResult(billingResult, list))
    }
    // await suspends without blocking the thread; if the caller is cancelled it throws
    // CancellationException, and nothing here cancels the pending query.
    return deferred.await()
}


suspend fun BillingClient.queryPurchaseHistory(
    params: QueryPurchaseHistoryParams
) : PurchaseHistoryResult {
    val deferred = CompletableDeferred<PurchaseHistoryResult>()
    queryPurchaseHistoryAsync(params) { billingResult, list ->
        deferred.complete(PurchaseHistoryResult(billingResult, list))
    }
    return deferred.await()
}

suspend fun BillingClient.queryPurchases(
    params: QueryPurchasesParams
) : PurchasesResult {
    val deferred = CompletableDeferred<PurchasesResult>()
    // PurchasesResult declares its list non-nullable, unlike the other three wrappers, so the
    // listener's list is stored as it is.
    queryPurchasesAsync(params) { billingResult, purchases ->
        deferred.complete(PurchasesResult(billingResult, purchases))
    }
    return deferred.await()
}

suspend fun BillingClient.querySkuDetails(
    params: SkuDetailsParams
) : SkuDetailsResult {
    val deferred = CompletableDeferred<SkuDetailsResult>()
    querySkuDetailsAsync(params) { billingResult, list ->
        deferred.complete(SkuDetailsResult(billingResult, list))
    }
    return deferred.await()
}
