/*
 * Concatenates a string, an integer and a string into a new StringBuilder for further appending.
 */
package app.util;

public final class Strings {
    public static StringBuilder joinWithIndex(String str1,
                                              int index,
                                              String str2) {
        return new StringBuilder().append(str1).append(index).append(str2);
    }
}
