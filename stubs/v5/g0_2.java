// Stand-in for Tink's binary keyset reader: its stream in x.
package v5;

import java.io.InputStream;

public final class g0_2 {
    public final InputStream x;

    public g0_2(InputStream stream) {
        this.x = stream;
    }
}
