/*
 * Shows the object adapter and the subscription repository in use under Robolectric. It builds
 * three detections, two of which share mask-1, taps the first row and prints each row's title,
 * rate and selection state. It then fills the billing catalog with two plans, loads both by id and
 * prints each plan's title, price and trial details.
 */
package example

import android.graphics.Bitmap
import android.util.Base64
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.detect.ObjectAdapter
import app.subscription.BillingClientProvider
import app.subscription.LoadResult
import app.subscription.SubscriptionRepository
import com.android.billingclient.api.SkuDetails
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import snapedit.app.remove.R
import snapedit.app.remove.network.model.DetectObjectModel

// The library in use, with Robolectric as its host: `mvn -q test -Dtest=Example`.
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        // A blank 8 by 8 PNG encoded as base64 gives every row a mask that decodes to a real
        // bitmap.
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        val mask = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)

        val adapter = ObjectAdapter()
        adapter.items = mutableListOf(
            DetectObjectModel("person", "0.93", "mask-1", mask),
            DetectObjectModel("dog", "0.81", "mask-2", mask),
            DetectObjectModel("person's shadow", "0.4", "mask-1", mask)
        )
        // Prints each selection event. Tapping row 0 selects mask-1, so rows 0 and 2 both print as
        // selected, while the listener prints one event.
        adapter.listener = { maskId, selected -> println("listener heard: $maskId selected=$selected") }
        val list = RecyclerView(context)
        list.setAdapter(adapter)
        list.getChildAt(0).performClick()
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            val title = row.findViewById<TextView>(R.id.tv_title)!!.text
            val rate = row.findViewById<TextView>(R.id.tv_rate)!!.text
            println("row $i: $title, $rate, selected=${adapter.items[i].isSelected}")
        }

        val provider = BillingClientProvider()
        // Only monthly carries a freeTrialPeriod in its JSON, so the two printed plans differ in
        // their trial fields.
        provider.billingClient.catalog += listOf(
            SkuDetails("""{"productId":"monthly","title":"Monthly","price":"$1.99","freeTrialPeriod":"P1W"}"""),
            SkuDetails("""{"productId":"yearly","title":"Yearly","price":"$9.99"}""")
        )
        val result = runBlocking { SubscriptionRepository(provider).getSubscriptions(listOf("monthly", "yearly")) }
        // The cast assumes the load succeeded. A Failure would throw ClassCastException here.
        for (plan in (result as LoadResult.Success).data) {
            println("plan: ${plan.title}, ${plan.price}, free trial=${plan.isFreeTrial} (${plan.trialPeriod} days)")
        }
    }
}
