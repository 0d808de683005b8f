// Stand-in for kotlinx.coroutines' BufferOverflow.
package wc;

public enum d_2 {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
