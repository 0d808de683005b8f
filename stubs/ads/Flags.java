// Stand-in for the ad SDK (not rebuilt; it loads no ad): its flags, with plain defaults.
package ads;

public enum Flags {
    USE_SECONDARY_STRATEGY(false),
    USE_PRIMARY_STRATEGY(false),
    APP_OPEN_CONSENT(false),
    APP_OPEN_ADS_ENABLED(false),
    APP_OPEN_MAX_ADS(0);

    public final Object defaultValue;

    Flags(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
