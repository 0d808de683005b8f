/*
 * Drives the subscription repository through the provider's ClientConnection. The tests set its
 * catalog, purchases and unavailable fields directly. They cover connecting, listing purchases
 * paired with their plans, and loading plans by id, including the failure paths.
 */
package app.subscription

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SubscriptionRepositoryTest {
    private val provider = BillingClientProvider()
    private val client = provider.billingClient
    private val repository = SubscriptionRepository(provider)

    /**
     * Builds SkuDetails from minimal JSON with an id, a title of id plus " plan", and a price.
     */
    private fun sku(id: String) = SkuDetails("""{"productId":"$id","title":"$id plan","price":"$1.99"}""")

    @Test
    fun ensureConnectedAfterSetup() = runBlocking {
        assertFalse(client.isReady)
        // The first call sets up the connection. The second finds the client ready and still
        // reports true.
        assertTrue(repository.ensureConnected())
        assertTrue(client.isReady)
        assertTrue(repository.ensureConnected())
    }

    @Test
    fun unavailableBillingGivesFalseAndNull() = runBlocking {
        // When billing is unavailable, connecting fails and both queries give null instead of an
        // empty result.
        client.unavailable = true
        assertFalse(repository.ensureConnected())
        assertNull(repository.getPurchases("subs"))
        assertNull(repository.getSubscriptions(listOf("monthly")))
    }

    @Test
    fun getPurchasesPairsEachWithItsPlan() = runBlocking {
        // With no purchases stored, the result is an empty list, not null.
        assertEquals(emptyList<Any>(), repository.getPurchases("subs"))
        client.catalog.add(sku("monthly"))
        // One purchase names its product under productIds and the other under productId, and both
        // are read. Only monthly has a catalog entry, so "gone" is paired with null.
        client.purchases["subs"] = listOf(
            Purchase("""{"productIds":["monthly"]}"""), Purchase("""{"productId":"gone"}""")
        )
        val pairs = repository.getPurchases("subs")!!
        assertEquals(listOf("monthly", "gone"), pairs.map { it.first.products[0] })
        assertEquals("monthly", pairs[0].second!!.description)
        assertNull(pairs[1].second)
        // A null product type is refused with IllegalArgumentException carrying the message
        // checked below.
        val error = assertThrows(IllegalArgumentException::class.java) {
            runBlocking { repository.getPurchases(null) }
        }
        assertEquals("Product type must be set", error.message)
    }

    @Test
    fun getSubscriptionsGivesAskedPlansOrLogsFailure() = runBlocking {
        client.catalog.add(sku("monthly"))
        client.catalog.add(sku("yearly"))
        val result = repository.getSubscriptions(listOf("yearly")) as LoadResult.Success
        assertEquals(listOf("yearly plan"), result.data.map { it.title })

        // An empty id list gives the shared Failure object. It logs exactly one line under the tag
        // LogService: a fixed prefix followed by the error message.
        assertSame(LoadResult.Failure, repository.getSubscriptions(emptyList()))
        assertEquals(
            "unable to get subscription SKU list must be set",
            ShadowLog.getLogsForTag("LogService").single().msg
        )
    }
}
