// Stand-in for the provider configurations.
package providers;

public final class ProviderConfigs {
    public static final ProviderConfig DEFAULT = new ProviderConfig();
}
