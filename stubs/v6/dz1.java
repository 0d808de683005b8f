// Stand-in for Tink's keyset handle: a() makes it from a keyset, handing on to Tink.
package v6;

import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;

import java.security.GeneralSecurityException;

public final class dz1 {
    public final KeysetHandle handle;

    private dz1(KeysetHandle handle) {
        this.handle = handle;
    }

    public static dz1 a(z52 keyset) throws GeneralSecurityException {
        return new dz1(CleartextKeysetHandle.fromKeyset(keyset.keyset));
    }
}
