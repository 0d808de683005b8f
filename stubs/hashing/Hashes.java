// Stand-in for a hashing helper: spreads a key's hash code over all its bits.
package hashing;

public final class Hashes {
    public static int smearedHash(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        hash *= 0x9E3779B9;
        return hash ^ (hash >>> 16);
    }
}
