// Stand-in for the ad SDK (not rebuilt; it loads no ad): a load's callback.
package ads;

public final class Callback {
    public final Holder holder;
    public final int code;

    public Callback(Holder holder, int code) {
        this.holder = holder;
        this.code = code;
    }
}
