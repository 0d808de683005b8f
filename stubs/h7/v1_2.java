// Stand-in for a Play services flag set.
package h7;

public final class v1_2 {
}
