// Stand-in for kotlinx.coroutines' Channel: the channel type and its default buffered capacity.
package wc;

public interface e_2<E> {
    final class a_2 {
        public static final int b = 64;
    }
}
