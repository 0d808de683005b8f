// Stand-in for the ad SDK (not rebuilt; it loads no ad): an app-open ad loader.
package ads;

public interface Loader {
}
