// Stand-in for the ad SDK (not rebuilt; it loads no ad): an ad request.
package ads;

public final class AdRequest {
}
