package session;

import app.util.AppUtils;

import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;

import helpers.CommonUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import u2.g_2;

/**
 * Each getter reads the product (g_2) first, falls back to the sku, and returns an empty string
 * when both give nothing.
 */
public final class BillingPlan {
    public final g_2 product;
    public final SkuDetails sku;

    public BillingPlan() {
        // Mask 3 sets both bits, so the product and the sku are both null.
        this(null, null, 3);
    }

    // Bits of mask select the default (null) for product (1) and sku (2).
    public BillingPlan(g_2 product, SkuDetails sku, int mask) {
        this.product = (mask & 1) != 0 ? null : product;
        this.sku = (mask & 2) != 0 ? null : sku;
    }

    public final String getTitle() {
        String title = null;

        if (this.product != null) {
            title = this.product.f;
        }
        if (title == null) {
            if (this.sku != null) {
                try {
                    // This parses sku.a into a map and prefers its "name" entry over the sku's
                    // "title".
                    final Type type = new JsonMapType().b;
                    final Object obj = new Gson().fromJson(this.sku.a, type);
                    CommonUtils.requireNonNullWithMessage(obj, "Gson().fromJson(\n       \u2026>() {}.type\n            )");

                    Object name = ((Map<String, ?>) obj).get("name");
                    if (name != null) {
                        title = name.toString();
                    }
                    if (title == null) {
                        title = this.sku.b.optString("title");
                        CommonUtils.requireNonNullWithMessage(title, "title");
                    }
                } catch (final Exception e) {
                    title = this.sku.b.optString("title");
                    CommonUtils.requireNonNullWithMessage(title, "{\n            title\n        }");
                }
            }

            // This is reached only when there is no product title, so a plan with neither source
            // gets "".
            if (title == null) {
                title = "";
            }
        }
        return title;
    }

    public final String getDescription() {
        String description = null;

        if (this.product != null) {
            description = this.product.c;
        }
        if (description == null) {
            if (this.sku != null) {
                description = this.sku.a();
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
            List<g_2.d_2> offers = this.product.h;
            if (offers != null) {
                // The price comes from the offer chosen by lastOrNull, while getTrialPeriod uses
                // firstOrNull on the same list; both then take firstOrNull of that offer's phases.
                final g_2.d_2 offer = CollectionsKt.lastOrNull(offers);
                if (offer != null) {
                    g_2.c_2 pricingPhases = offer.b;
                    if (pricingPhases != null) {
                        List<g_2.b_2> pricingPhaseList = pricingPhases.a;
                        if (pricingPhaseList != null) {
                            g_2.b_2 pricingPhase = CollectionsKt.firstOrNull(pricingPhaseList);
                            if (pricingPhase != null) {
                                price = pricingPhase.a;
                            }
                        }
                    }
                }
            }
        }
        // The sku is consulted only when no phase price was found.
        if (price == null) {
            if (this.sku != null) {
                price = this.sku.b.optString("price");
            }
            if (price == null) {
                price = "";
            }
        }

        return price;
    }

    public final boolean isFreeTrial() {
        boolean isFreeTrial = false;

        // A product whose offer list is null falls through to the sku check, not to false.
        if (this.product != null && this.product.h != null) {
            // Unlike getPrice, this dereferences each offer's phases and phase list without null
            // checks.
            List<g_2.d_2> offers = this.product.h;

            // A plan has a free trial when any offer contains a phase priced at zero.
            isFreeTrial = offers.stream().anyMatch(
                    (final g_2.d_2 it) -> it.b.a.stream().anyMatch(
                            (final g_2.b_2 phase) -> phase.b == 0L
                    )
            );
        } else {
            if (this.sku != null) {
                String trialPeriod = this.sku.b.optString("freeTrialPeriod");
                // Any non-empty freeTrialPeriod counts as a trial.
                isFreeTrial = trialPeriod != null && trialPeriod.length() != 0;
            }
        }

        return isFreeTrial;
    }

    public final String getTrialPeriod() {
        if (this.product != null) {
            List<g_2.d_2> offers = this.product.h;
            String trialPeriod = null;

            if (offers != null) {
                final g_2.d_2 offer = CollectionsKt.firstOrNull(offers);
                if (offer != null) {
                    g_2.c_2 pricingPhases = offer.b;
                    if (pricingPhases != null) {
                        List<g_2.b_2> pricingPhaseList = pricingPhases.a;
                        if (pricingPhaseList != null) {
                            g_2.b_2 pricingPhase = CollectionsKt.firstOrNull(pricingPhaseList);
                            if (pricingPhase != null) {
                                trialPeriod = pricingPhase.c;
                            }
                        }
                    }
                }
            }
            if (trialPeriod == null) {
                trialPeriod = "";
            }

            // Every branch passes a period string, "" when none is found, through the same
            // conversion and returns the result as text.
            return String.valueOf(tc.b_2.l(tc.b_2.x.a(trialPeriod)));
        }
        if (this.sku != null) {
            String trialPeriod = this.sku.b.optString("freeTrialPeriod");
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
                // Both fields are compared, and hashCode below treats a null field as 0,
                // consistent with this.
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

        return productHash * 31 + skuHash;
    }

    @Override
    public String toString() {
        return "BillingPlan(product=" + this.product + ", sku=" + this.sku + ')';
    }
}
