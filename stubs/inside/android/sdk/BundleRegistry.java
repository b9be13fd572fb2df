// Stand-in for the rest of the vendored inside SDK, which is not part of this repository. Plain: it
// does nothing, and the SDK classes whose string tables stay hidden are never touched from here.
package inside.android.sdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class BundleRegistry {
    static final Map<String, BundleImpl> bundles = new HashMap<>();

    static void remove(File directory) {
    }
}
