/*
 * Turns the purchase query callback into a coroutine result. It gives the list when the response
 * code is 0 and null otherwise, so callers can tell a failure from an empty list.
 */
package app.subscription

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PurchasesListener(
    private val continuation: CancellableContinuation<List<Purchase>?>
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        continuation.resume(if (billingResult.responseCode == 0) purchases else null)
    }
}
