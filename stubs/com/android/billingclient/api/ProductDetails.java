// Stand-in for the Play billing library's ProductDetails: the product id, title and offers.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
    public final String productId;
    public final String title;
    public final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public ProductDetails(String productId, String title, List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.productId = productId;
        this.title = title;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    /** An offer: its pricing phases. */
    public static final class SubscriptionOfferDetails {
        public final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(PricingPhases pricingPhases) {
            this.pricingPhases = pricingPhases;
        }
    }

    /** The pricing phases of an offer. */
    public static final class PricingPhases {
        public final List<PricingPhase> pricingPhaseList;

        public PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }
    }

    /** One pricing phase: formatted price, price in micros and ISO-8601 billing period. */
    public static final class PricingPhase {
        public final String formattedPrice;
        public final long priceAmountMicros;
        public final String billingPeriod;

        public PricingPhase(String formattedPrice, long priceAmountMicros, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }
    }
}
