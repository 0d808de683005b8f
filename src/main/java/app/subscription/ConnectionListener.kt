/*
 * Bridges the billing setup callbacks onto a coroutine that is suspended while it waits for a
 * connection answer.
 */
package app.subscription

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// Resumes once: true when setup answers code 0, false on another code or a disconnect first.
class ConnectionListener(
    private val continuation: CancellableContinuation<Boolean>
) : BillingClientStateListener {

    /**
     * Setup can finish and the service can later disconnect. Resuming the same continuation twice
     * would throw, so only the first event counts.
     */
    private var resumed = false

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        resumeOnce(billingResult.responseCode == 0)
    }

    override fun onBillingServiceDisconnected() {
        resumeOnce(false)
    }

    /**
     * Every callback goes through here, so the flag is checked and set before the single resume.
     */
    private fun resumeOnce(connected: Boolean) {
        if (resumed) return
        resumed = true
        continuation.resume(connected)
    }
}
