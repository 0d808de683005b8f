// Stand-in for the ad SDK (not rebuilt; it loads no ad): the loader that loads nothing.
package ads;

public final class EmptyLoader implements Loader {
}
