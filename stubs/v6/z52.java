// Stand-in for Tink's keyset: A() parses one, handing on to Tink.
package v6;

import com.google.crypto.tink.proto.Keyset;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;

public final class z52 {
    public final Keyset keyset;

    private z52(Keyset keyset) {
        this.keyset = keyset;
    }

    public static z52 A(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return new z52(Keyset.parseFrom(stream, registry));
    }
}
