/*
 * Pins how BillingPlan takes its shown values from a ProductDetails, an SkuDetails and an int.
 * When the product has subscription offers, its title, id and pricing phases give the values; when
 * its offer list is null, the SKU JSON gives them. A plan built with no arguments gives empty
 * strings, no trial and a trial period of "0".
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BillingPlanTest {
    private static ProductDetails.SubscriptionOfferDetails offer(ProductDetails.PricingPhase... phases) {
        return new ProductDetails.SubscriptionOfferDetails(new ProductDetails.PricingPhases(Arrays.asList(phases)));
    }

    /**
     * The first offer is a free one-week phase, then $1.99 a month (1,990,000 micros, a millionth
     * of a unit each); the second offer is $2.99 a month.
     */
    private static final List<ProductDetails.SubscriptionOfferDetails> OFFERS = Arrays.asList(
            offer(new ProductDetails.PricingPhase("Free", 0L, "P1W"), new ProductDetails.PricingPhase("$1.99", 1990000L, "P1M")),
            offer(new ProductDetails.PricingPhase("$2.99", 2990000L, "P1M")));

    @Test
    public void productIsReadFirst() throws Exception {
        BillingPlan plan = new BillingPlan(new ProductDetails("monthly", "Monthly", OFFERS),
                new SkuDetails("{\"productId\":\"other\",\"title\":\"Other\"}"), 0);
        assertEquals("Monthly", plan.getTitle());
        assertEquals("monthly", plan.getDescription());
        // Expects $2.99, the second offer's price, not the $1.99 that follows the trial in the
        // first offer.
        assertEquals("$2.99", plan.getPrice());
        assertTrue(plan.isFreeTrial());
        // P1W, one week, is given as 7 days.
        assertEquals("7", plan.getTrialPeriod());
        // A product whose only phase costs 1 micro has no free trial, even with a null SKU.
        assertFalse(new BillingPlan(new ProductDetails("m", "M", Arrays.asList(offer(new ProductDetails.PricingPhase("$1", 1L, "P1M")))), null, 0).isFreeTrial());
    }

    @Test
    public void skuJsonIsTheFallback() throws Exception {
        SkuDetails sku = new SkuDetails("{\"productId\":\"yearly\",\"name\":\"Yearly\",\"title\":\"Yearly (App)\","
                + "\"price\":\"$9.99\",\"freeTrialPeriod\":\"P3D\"}");
        BillingPlan plan = new BillingPlan(new ProductDetails("p", "P", null), sku, 1);
        // The product's offers are null, so the SKU is used: its "name", not its "title", gives
        // the title, and its productId the description; P3D then gives "3".
        assertEquals("Yearly", plan.getTitle());
        assertEquals("yearly", plan.getDescription());
        assertEquals("$9.99", plan.getPrice());
        assertTrue(plan.isFreeTrial());
        assertEquals("3", plan.getTrialPeriod());
        BillingPlan untitled = new BillingPlan(new ProductDetails("p", null, null), new SkuDetails("{\"title\":\"T\"}"), 0);
        // With no "name" in the JSON, its "title" is used; with no price or trial keys, the price
        // is empty and there is no trial.
        assertEquals("T", untitled.getTitle());
        assertFalse(untitled.isFreeTrial());
        assertEquals("", untitled.getPrice());
    }

    @Test
    public void emptyPlanGivesEmptyValues() {
        BillingPlan plan = new BillingPlan();
        assertEquals("", plan.getTitle());
        assertEquals("", plan.getDescription());
        assertEquals("", plan.getPrice());
        assertFalse(plan.isFreeTrial());
        assertEquals("0", plan.getTrialPeriod());
    }

    @Test
    public void equalityCoversProductAndSku() throws Exception {
        ProductDetails product = new ProductDetails("monthly", "Monthly", OFFERS);
        SkuDetails sku = new SkuDetails("{\"productId\":\"monthly\"}");
        BillingPlan plan = new BillingPlan(product, sku, 0);
        assertEquals(plan, new BillingPlan(product, sku, 0));
        assertEquals(plan.hashCode(), new BillingPlan(product, sku, 0).hashCode());
        assertNotEquals(plan, new BillingPlan(product, sku, 2));
        assertNotEquals(plan, new BillingPlan(product, sku, 1));
        // With the int 3, the plan equals the empty one, while 1 and 2 each make it differ from 0.
        assertEquals(new BillingPlan(), new BillingPlan(product, sku, 3));
    }
}
