// Stand-in for the ad SDK (not rebuilt; it loads no ad): supplies the current AdsService; the host sets it.
package services;

import java.util.function.Supplier;

public final class AdsHolder {
    public static final AdsHolder INSTANCE = new AdsHolder();

    public Supplier<AdsService> provider;
}
