// Stand-in for the ad SDK (not rebuilt; it loads no ad): what the SDK knows of the app.
package ads;

public final class AppInfo {
    public final boolean debugMode;

    public AppInfo(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
