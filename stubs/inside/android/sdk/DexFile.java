// Stand-in for the rest of the vendored inside SDK, which is not part of this repository. Plain: it
// does nothing, and the SDK classes whose string tables stay hidden are never touched from here.
package inside.android.sdk;

import java.io.File;
import java.io.InputStream;

abstract class DexFile {
    abstract void optDexFile() throws Exception;

    abstract void purge() throws Exception;

    abstract void newRevision(File directory, InputStream in) throws Exception;
}
