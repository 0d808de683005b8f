// Stand-in for the ad SDK (not rebuilt; it loads no ad): its state, guarded by lock.
package state;

import ads.AppInfo;

public final class Manager {
    public final Object lock = new Object();
    public AppInfo appInfo;

    public AppInfo getAppInfo() {
        synchronized (lock) {
            return appInfo;
        }
    }
}
