// Stand-in for Glide's resource: get() gives what it holds.
package a3;

public interface w_2 {
    Object get();
}
