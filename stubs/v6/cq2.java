// Stand-in for ExoPlayer-style media extractors: a flags constant.
package v6;

public final class cq2 {
    public static final int a = 0;
}
