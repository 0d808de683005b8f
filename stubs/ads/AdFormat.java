// Stand-in for the ad SDK (not rebuilt; it loads no ad): the ad formats.
package ads;

public enum AdFormat {
    AppOpen
}
