// Stand-in for a period parser: reads ISO-8601 periods with java.time and counts them in days.
package tc;

import java.time.Period;

public final class b_2 {
    public static final b_2 x = new b_2();

    /** "P3D", "P1W", "P1M", "P1Y"; "" is no period. */
    public Period a(String text) {
        return text.isEmpty() ? Period.ZERO : Period.parse(text);
    }

    /** Whole days, with a month counted as 30 days and a year as 365. */
    public static int l(Period period) {
        return period.getYears() * 365 + period.getMonths() * 30 + period.getDays();
    }
}
