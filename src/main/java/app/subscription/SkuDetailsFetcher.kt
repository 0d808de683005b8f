/*
 * Runs a subscription product-details query on the billing connection and suspends until its
 * callback answers. It returns the raw billing result together with the plans mapped from the
 * details.
 */
package app.subscription

import billing.ClientConnection
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import session.BillingPlan

object SkuDetailsFetcher {

    data class SkuDetailsResult(val result: BillingResult, val plans: List<BillingPlan>?)

    // Plans are null when the query failed.
    suspend fun fetch(client: ClientConnection, skuIds: List<String>?): SkuDetailsResult =
        suspendCancellableCoroutine { continuation ->
            client.querySkuDetailsAsync("subs", skuIds) { result, details ->
                val plans = if (result.responseCode == 0) {
                    // On success, a null details list becomes an empty plan list. Each detail
                    // becomes one plan built with null and 0 around it.
                    details.orEmpty().map { BillingPlan(null, it, 0) }
                } else {
                    null
                }
                // The billing result is kept alongside the plans, so callers can still read the
                // response code when the plans are null.
                continuation.resume(SkuDetailsResult(result, plans))
            }
        }
}
