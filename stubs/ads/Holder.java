// Stand-in for the ad SDK (not rebuilt; it loads no ad): the holder of a load's error.
package ads;

public final class Holder {
}
