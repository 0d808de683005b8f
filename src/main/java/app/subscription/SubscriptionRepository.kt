package app.subscription

import billing.ClientConnection

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.suspendCancellableCoroutine

import logging.Logger

import session.BillingPlan

class SubscriptionRepository(
    billingClientProvider: BillingClientProvider
) {

    private val billingClient: ClientConnection = billingClientProvider.billingClient

    // Suspends until the billing service connection attempt has finished and reports whether it is usable.
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun ensureConnected(): Boolean {
        if (billingClient.isReady) return true
        return suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(ConnectionListener(continuation))
        }
    }

    suspend fun getPurchases(type: String?): List<Pair<Purchase, BillingPlan?>>? {
        // Null means the connection is unusable, which is distinct from having no purchases.
        if (!ensureConnected()) return null

        val purchases = suspendCancellableCoroutine<List<Purchase>?> { continuation ->
            requireNotNull(type) { "Product type must be set" }
            billingClient.queryPurchasesAsync(type, PurchasesListener(continuation))
        }
        // A purchase whose products list is empty maps to an empty id, and a null query result gives
        // an empty list, so this returns an empty list rather than null.
        val productIds = purchases?.map { it.products.firstOrNull() ?: "" }.orEmpty()
        if (productIds.isEmpty()) return emptyList()

        val plans = SkuDetailsFetcher.fetch(
            billingClient, productIds
        ).plans.orEmpty()
        // Each purchase is paired with the plan whose description equals its first product id, or
        // with null when no plan matches.
        return purchases?.map { p ->
            p to plans.find { it.description == p.products.firstOrNull() }
        }
    }

    suspend fun getSubscriptions(
        skuIds: List<String>?
    ): LoadResult<List<BillingPlan>>? {
        if (!ensureConnected()) return null
        val (result, plans) = SkuDetailsFetcher.fetch(billingClient, skuIds)
        // Only response code 0 counts as success, and null plans become an empty list.
        return if (result.responseCode == 0) {
            LoadResult.Success(plans ?: emptyList())
        } else {
            val message = "unable to get subscription ${result.debugMessage}"
            Logger.tag("LogService")
            Logger.error(null, message)
            LoadResult.Failure
        }
    }

}
