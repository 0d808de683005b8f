// Stand-in for protobuf's extension registry: the empty one.
package v6;

import com.google.protobuf.ExtensionRegistryLite;

public final class q82 {
    public static ExtensionRegistryLite a() {
        return ExtensionRegistryLite.getEmptyRegistry();
    }
}
