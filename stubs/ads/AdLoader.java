// Stand-in for the ad SDK (not rebuilt; it loads no ad): a loading strategy.
package ads;

public final class AdLoader {
}
