// Stand-in for Glide's options.
package y2;

public final class h_2 {
}
