/*
 * Creates one ClientConnection per provider and gives every caller that same instance.
 */
package app.subscription

import billing.ClientConnection

class BillingClientProvider {
    val billingClient: ClientConnection = ClientConnection()
}
