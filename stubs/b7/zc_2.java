// Stand-in for the Play services flag registry: the one flag read here, in y.x.
package b7;

public final class zc_2 {
    public static final zc_2 y = new zc_2();

    public final ad_2 x = new ad_2();
}
