// Stand-in for Material components' elevation overlay.
package elevation;

public final class Elevation {
    public boolean enabled;
}
