/*
 * Wraps a purchasable plan described either by a ProductDetails or by a SkuDetails, and derives
 * display strings from whichever is present. Nothing is cached, so every getter recomputes its
 * value from the two fields on each call. Equality and hashing combine both references, and a
 * missing value counts as equal to another missing one.
 */
package session;

import app.util.AppUtils;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;

import helpers.CommonUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Each getter reads the product (ProductDetails) first, falls back to the sku, and returns an empty
 * string when both give nothing.
 */
public final class BillingPlan {
    /**
     * Either field may be null, and the no-argument constructor leaves both null.
     */
    public final ProductDetails product;
    public final SkuDetails sku;

    public BillingPlan() {
        this(null, null, 3);
    }

    // Bits of mask select the default (null) for product (1) and sku (2).
    public BillingPlan(ProductDetails product, SkuDetails sku, int mask) {
        // For example, mask 2 keeps product but sets sku to null, while mask 3 discards both
        // arguments.
        this.product = (mask & 1) != 0 ? null : product;
        this.sku = (mask & 2) != 0 ? null : sku;
    }

    public final String getTitle() {
        String title = null;

        if (this.product != null) {
            // Only a null title from the product falls through to the sku. An empty product title
            // is returned as is.
            title = this.product.title;
        }
        if (title == null) {
            if (this.sku != null) {
                try {
                    // This parses sku.originalJson into a map and prefers its "name" entry over the
                    // sku's "title".
                    final Type type = new JsonMapType().getType();
                    final Object obj = new Gson().fromJson(this.sku.originalJson, type);
                    // A null result from Gson, such as for empty JSON text, throws here, and the
                    // catch below then falls back to the sku's title.
                    CommonUtils.requireNonNullWithMessage(obj, "Gson().fromJson(\n       \u2026>() {}.type\n            )");

                    Object name = ((Map<String, ?>) obj).get("name");
                    if (name != null) {
                        title = name.toString();
                    }
                    if (title == null) {
                        title = this.sku.parsed.optString("title");
                        CommonUtils.requireNonNullWithMessage(title, "title");
                    }
                } catch (final Exception e) {
                    title = this.sku.parsed.optString("title");
                    CommonUtils.requireNonNullWithMessage(title, "{\n            title\n        }");
                }
            }

            // Reached with a null title only when there is no usable product title and no sku.
            if (title == null) {
                title = "";
            }
        }
        return title;
    }

    public final String getDescription() {
        String description = null;

        if (this.product != null) {
            // The description is an identifier: productId from the product, or else the sku's id,
            // or else an empty string.
            description = this.product.productId;
        }
        if (description == null) {
            if (this.sku != null) {
                description = this.sku.getSku();
            }
            if (description == null) {
                description = "";
            }
        }

        return description;
    }

    public final String getPrice() {
        String price = null;

        if (this.product != null) {
            List<ProductDetails.SubscriptionOfferDetails> offers = this.product.subscriptionOfferDetails;
            if (offers != null) {
                // The price comes from the offer chosen by lastOrNull, while getTrialPeriod uses
                // firstOrNull on the same list; both then take firstOrNull of that offer's phases.
                final ProductDetails.SubscriptionOfferDetails offer = CollectionsKt.lastOrNull(offers);
                if (offer != null) {
                    ProductDetails.PricingPhases pricingPhases = offer.pricingPhases;
                    if (pricingPhases != null) {
                        List<ProductDetails.PricingPhase> pricingPhaseList = pricingPhases.pricingPhaseList;
                        if (pricingPhaseList != null) {
                            ProductDetails.PricingPhase pricingPhase = CollectionsKt.firstOrNull(pricingPhaseList);
                            if (pricingPhase != null) {
                                // For offers [A, B] where B's phases are [trial, paid], the price
                                // is the formattedPrice of B's trial phase.
                                price = pricingPhase.formattedPrice;
                            }
                        }
                    }
                }
            }
        }
        if (price == null) {
            if (this.sku != null) {
                // The sku's "price" field is read from its JSON.
                price = this.sku.parsed.optString("price");
            }
            if (price == null) {
                price = "";
            }
        }

        return price;
    }

    public final boolean isFreeTrial() {
        boolean isFreeTrial = false;

        // When the product has an offer list, only that list decides, and the sku is consulted
        // only if there is no such list. An empty offer list yields false.
        if (this.product != null && this.product.subscriptionOfferDetails != null) {
            List<ProductDetails.SubscriptionOfferDetails> offers = this.product.subscriptionOfferDetails;

            // A plan has a free trial when any offer contains a phase priced at zero.
            isFreeTrial = offers.stream().anyMatch(
                    (final ProductDetails.SubscriptionOfferDetails it) -> it.pricingPhases.pricingPhaseList.stream().anyMatch(
                            (final ProductDetails.PricingPhase phase) -> phase.priceAmountMicros == 0L
                    )
            );
        } else {
            if (this.sku != null) {
                String trialPeriod = this.sku.parsed.optString("freeTrialPeriod");
                // A non-empty freeTrialPeriod field marks a trial.
                isFreeTrial = trialPeriod != null && trialPeriod.length() != 0;
            }
        }

        return isFreeTrial;
    }

    public final String getTrialPeriod() {
        // A product that is present always takes this branch, even with no usable phase, and then
        // uses "" rather than the sku's value.
        if (this.product != null) {
            List<ProductDetails.SubscriptionOfferDetails> offers = this.product.subscriptionOfferDetails;
            String trialPeriod = null;

            if (offers != null) {
                final ProductDetails.SubscriptionOfferDetails offer = CollectionsKt.firstOrNull(offers);
                if (offer != null) {
                    ProductDetails.PricingPhases pricingPhases = offer.pricingPhases;
                    if (pricingPhases != null) {
                        List<ProductDetails.PricingPhase> pricingPhaseList = pricingPhases.pricingPhaseList;
                        if (pricingPhaseList != null) {
                            ProductDetails.PricingPhase pricingPhase = CollectionsKt.firstOrNull(pricingPhaseList);
                            if (pricingPhase != null) {
                                // Reads billingPeriod from the first phase of the first offer.
                                trialPeriod = pricingPhase.billingPeriod;
                            }
                        }
                    }
                }
            }
            if (trialPeriod == null) {
                trialPeriod = "";
            }

            // The period text, or "" when absent, goes through tc.b_2.x.a and then tc.b_2.l, and
            // the result is rendered with String.valueOf.
            return String.valueOf(tc.b_2.l(tc.b_2.x.a(trialPeriod)));
        }
        if (this.sku != null) {
            String trialPeriod = this.sku.parsed.optString("freeTrialPeriod");
            if (trialPeriod == null) {
                trialPeriod = "";
            }

            return String.valueOf(tc.b_2.l(tc.b_2.x.a(trialPeriod)));
        } else {
            return String.valueOf(tc.b_2.l(tc.b_2.x.a("")));
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof BillingPlan)) {
                return false;
            } else {
                BillingPlan that = (BillingPlan) other;
                // Both fields are compared with null-safe equality, so two empty plans are equal.
                if (!AppUtils.equalsNullSafe(this.product, that.product)) {
                    return false;
                } else {
                    return AppUtils.equalsNullSafe(this.sku, that.sku);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int productHash;
        if (this.product == null) {
            productHash = 0;
        } else {
            productHash = this.product.hashCode();
        }

        int skuHash;
        if (this.sku == null) {
            skuHash = 0;
        } else {
            skuHash = this.sku.hashCode();
        }

        // A null field hashes as 0, which keeps hashCode consistent with the null-safe equals.
        return productHash * 31 + skuHash;
    }

    @Override
    public String toString() {
        return "BillingPlan(product=" + this.product + ", sku=" + this.sku + ')';
    }
}
