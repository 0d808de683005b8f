// Stand-in for the ad SDK (not rebuilt; it loads no ad): a load's session and its options.
package ads;

public final class AdSession {
    public final Options options;

    public AdSession(Options options) {
        this.options = options;
    }

    public static final class Options {
        public final Object appOpenOptions;

        public Options(Object appOpenOptions) {
            this.appOpenOptions = appOpenOptions;
        }
    }
}
