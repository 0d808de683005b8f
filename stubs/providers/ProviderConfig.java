// Stand-in for a provider's configuration.
package providers;

public final class ProviderConfig {
}
