// Stand-in for the ad SDK (not rebuilt; it loads no ad): its entry point, giving its state manager.
package sdk;

import java.util.function.Supplier;

import state.Manager;

public final class Ads {
    public static final Ads instance = new Ads();

    private final Manager manager = new Manager();
    public final Supplier<Manager> managerProvider = () -> manager;
}
