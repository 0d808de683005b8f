// Stand-in for Tink's binary keyset reader: its stream in inputStream.
package v5;

import java.io.InputStream;

public final class g0_2 {
    public final InputStream inputStream;

    public g0_2(InputStream stream) {
        this.inputStream = stream;
    }
}
