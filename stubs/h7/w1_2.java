// Stand-in for the holder of a Play services flag set.
package h7;

public final class w1_2 {
    public static final v1_2 b = new v1_2();
}
