// Stand-in for the ad SDK (not rebuilt; it loads no ad): its flag values by key, which the host can change.
package config;

import ads.Flags;

import java.util.EnumMap;
import java.util.Map;

public final class Settings {
    public static final Settings INSTANCE = new Settings();

    public final Map<Flags, Object> flags = new EnumMap<>(Flags.class);

    private Settings() {
        for (Flags flag : Flags.values()) {
            flags.put(flag, flag.defaultValue);
        }
    }
}
