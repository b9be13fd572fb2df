// Stand-in for the rest of the vendored inside SDK, which is not part of this repository. Plain: it
// does nothing, and the SDK classes whose string tables stay hidden are never touched from here.
package inside.android.sdk;

import java.io.File;
import java.io.InputStream;

class DexBundleFile extends DexFile {
    DexBundleFile(File directory) {
    }

    DexBundleFile(File directory, InputStream in) {
    }

    @Override
    void optDexFile() {
    }

    @Override
    void purge() {
    }

    @Override
    void newRevision(File directory, InputStream in) {
    }
}
