// Stand-in for the ad SDK (not rebuilt; it loads no ad): the three loading strategies.
package ads;

public final class Strategies {
    public static final AdLoader SECONDARY = new AdLoader();
    public static final AdLoader PRIMARY = new AdLoader();
    public static final AdLoader FALLBACK = new AdLoader();
}
