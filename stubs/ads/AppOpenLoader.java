// Stand-in for the ad SDK (not rebuilt; it loads no ad): the app-open loader over another loader.
package ads;

public final class AppOpenLoader implements Loader {
    public final Loader loader;

    public AppOpenLoader(Loader loader) {
        this.loader = loader;
    }
}
