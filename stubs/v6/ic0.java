// Stand-in for ExoPlayer-style media extractors: a flags constant.
package v6;

public final class ic0 {
    public static final int S = 0;
}
