// Stand-in for the ad SDK (not rebuilt; it loads no ad): the app-open loader with all its parts.
package ads;

public final class Wrapper implements Loader {
    public final Loader loader;
    public final DelayedLoader delayedLoader;
    public final Object listener;
    public final Object appOpenOptions;
    public final AdLoader adLoader;

    public Wrapper(Loader loader, DelayedLoader delayedLoader, Object listener, Object appOpenOptions,
                   AdLoader adLoader) {
        this.loader = loader;
        this.delayedLoader = delayedLoader;
        this.listener = listener;
        this.appOpenOptions = appOpenOptions;
        this.adLoader = adLoader;
    }
}
