/*
 * Checks that joinWithIndex joins prefix, number and suffix in that order.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringsTest {
    @Test
    public void joinWithIndexAppendsInOrder() {
        assertEquals("item3]", Strings.joinWithIndex("item", 3, "]").toString());
    }
}
