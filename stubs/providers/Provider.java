// Stand-in for a provider interface: gives a value.
package providers;

public interface Provider {
    Object provide();
}
