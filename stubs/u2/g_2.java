// Stand-in for the billing library's product details: the product id (c), title (f) and offers (h).
package u2;

import java.util.List;

public final class g_2 {
    public final String c;
    public final String f;
    public final List<d_2> h;

    public g_2(String productId, String title, List<d_2> offers) {
        this.c = productId;
        this.f = title;
        this.h = offers;
    }

    /** An offer: its pricing phases. */
    public static final class d_2 {
        public final c_2 b;

        public d_2(c_2 pricingPhases) {
            this.b = pricingPhases;
        }
    }

    /** The pricing phases of an offer. */
    public static final class c_2 {
        public final List<b_2> a;

        public c_2(List<b_2> phases) {
            this.a = phases;
        }
    }

    /** One pricing phase: formatted price, price in micros and ISO-8601 billing period. */
    public static final class b_2 {
        public final String a;
        public final long b;
        public final String c;

        public b_2(String formattedPrice, long priceMicros, String billingPeriod) {
            this.a = formattedPrice;
            this.b = priceMicros;
            this.c = billingPeriod;
        }
    }
}
