/*
 * Checks that tokens are equal, with equal hash codes, only when both the token string and the
 * expiry agree, and pins the toString text, which names both fields.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AuthenticationTokenTest {
    @Test
    public void equalOnTokenAndExpiry() {
        AuthenticationToken token = new AuthenticationToken("abc", 100L);
        assertEquals(token, new AuthenticationToken("abc", 100L));
        assertEquals(token.hashCode(), new AuthenticationToken("abc", 100L).hashCode());
        assertNotEquals(token, new AuthenticationToken("abc", 101L));
        assertNotEquals(token, new AuthenticationToken("abd", 100L));
        assertEquals("AuthenticationToken(token=abc, expiredAt=100)", token.toString());
    }
}
