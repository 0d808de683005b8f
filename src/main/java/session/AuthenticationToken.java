/*
 * Holds a token string with its expiry value as an immutable pair, compared and hashed by both
 * fields.
 */
package session;

import app.util.AppUtils;

public final class AuthenticationToken {
    public final String token;
    public final long expiredAt;

    public AuthenticationToken(String token, long expiredAt) {
        this.token = token;
        this.expiredAt = expiredAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AuthenticationToken)) return false;

        AuthenticationToken that = (AuthenticationToken) other;
        return AppUtils.equalsNullSafe(this.token, that.token) &&
               this.expiredAt == that.expiredAt;
    }

    @Override
    public int hashCode() {
        // Although equals accepts a null token, hashCode requires a non-null one, since it calls
        // token.hashCode() directly.
        int result = this.token.hashCode();
        return 31 * result + Long.hashCode(this.expiredAt);
    }

    @Override
    public String toString() {
        return "AuthenticationToken(token=" + this.token + ", expiredAt=" + this.expiredAt + ')';
    }
}
