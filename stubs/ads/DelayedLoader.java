// Stand-in for the ad SDK (not rebuilt; it loads no ad): a loader that waits for a session.
package ads;

public final class DelayedLoader {
    public final Object session;
    public final AdLoader adLoader;

    public DelayedLoader(Object session, AdLoader adLoader) {
        this.session = session;
        this.adLoader = adLoader;
    }
}
