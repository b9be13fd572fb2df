// Stand-in for the rest of the vendored inside SDK, which is not part of this repository. Plain: it
// does nothing, and the SDK classes whose string tables stay hidden are never touched from here.
package inside.android.sdk;

import java.io.File;
import java.util.List;

final class DexPathInjector {
    static void injectDex(ClassLoader loader, List<? extends File> files, File optimizedDirectory, boolean sideFirst) {
    }
}
