// Stand-in for the ad SDK (not rebuilt; it loads no ad): what a load gives: its session and listener.
package ads;

public final class AdResult {
    public final Object session;
    public final Object listener;

    public AdResult(Object session, Object listener) {
        this.session = session;
        this.listener = listener;
    }
}
