// Stand-in for the ad SDK (not rebuilt; it loads no ad): holds a load's error.
package ads;

public final class Holder {
    public Object error;
}
