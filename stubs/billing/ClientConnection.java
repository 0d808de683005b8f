// Stand-in for the Play billing client (no store here). It answers unpaid: it holds no purchases
// unless the host adds them, and its catalog is the list the host fills.
package billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientConnection {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int DEVELOPER_ERROR = 5;

    /** Set by the host when billing cannot be had: setup then fails. */
    public boolean unavailable;
    /** The purchases held, by product type. */
    public final Map<String, List<Purchase>> purchases = new HashMap<>();
    public final List<SkuDetails> catalog = new ArrayList<>();
    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (unavailable) {
            listener.onBillingSetupFinished(new BillingResult(BILLING_UNAVAILABLE, "Billing is unavailable"));
            return;
        }
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(OK, ""));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> owned = purchases.get(productType);
        listener.onQueryPurchasesResponse(new BillingResult(OK, ""),
                owned == null ? new ArrayList<>() : new ArrayList<>(owned));
    }

    public void querySkuDetailsAsync(String skuType, List<String> skuIds, SkuDetailsResponseListener listener) {
        if (skuIds == null || skuIds.isEmpty()) {
            listener.onSkuDetailsResponse(new BillingResult(DEVELOPER_ERROR, "SKU list must be set"), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : catalog) {
            if (skuIds.contains(details.getSku())) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(OK, ""), found);
    }
}
