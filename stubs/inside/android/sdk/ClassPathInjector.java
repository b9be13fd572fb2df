// Stand-in for the rest of the vendored inside SDK, which is not part of this repository. Plain: it
// does nothing, and the SDK classes whose string tables stay hidden are never touched from here.
package inside.android.sdk;

import java.io.File;
import java.util.List;

final class ClassPathInjector {
    static void injectClassPath(ClassLoader loader, List<? extends File> files, boolean sideFirst) {
    }
}
