/*
 * Represents one installed bundle kept in its own directory, made of a small metadata file with
 * the bundle id and location, plus a DexFile object for its code. One constructor restores a
 * bundle from the metadata file already on disk. The other builds the dex file from a stream,
 * writes the metadata through save(), and registers the bundle. Both constructors add the instance
 * to BundleRegistry.bundles, keyed by location, only after the dex file has been created.
 * Optimize, purge and update all delegate to the DexFile; optimization is guarded by a volatile
 * flag and the instance lock.
 */
package inside.android.sdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class BundleImpl implements BundleInfo {

    /**
     * Package-level entry point that delegates to doOptimize, which returns at once if the bundle
     * is already optimized.
     */
    static void optimize(BundleImpl info) throws Exception {
        info.doOptimize();
    }

    /*package*/ volatile boolean optimized = false;

    /*package*/ final long bundleId;
    /*package*/ final String location;

    /**
     * directory where the bundle is saved
     */
    /*package*/ final File directory;

    /*package*/ DexFile dexFile;

    /*package*/ int state;

    /*package*/ BundleImpl(File directory) throws Exception {

        DataInputStream dis = null;
        // Reads the file that save() writes, in the same order: a long id, then a UTF string. If
        // the file is missing, the exception propagates before the try, so there is no stream to
        // close.
        dis = new DataInputStream(new FileInputStream(new File(directory, strings[3])));
        try {
            bundleId = dis.readLong();
            location = dis.readUTF();
        } finally {
            dis.close();
        }
        this.directory = directory;

        // Registration follows the dex file construction, so a bundle whose dex file fails is not
        // put in the registry; the failure is rethrown with the location in its message.
        try {
            dexFile = new DexBundleFile(directory);
            BundleRegistry.bundles.put(location, this);
        } catch (Exception e) {
            throw new WrappedException(strings[4] + location, e);
        }
    }

    /*package*/ BundleImpl(final File directory, final String location, final long bundleId, final InputStream in) throws WrappedException {
        this.bundleId = bundleId;
        this.location = location;
        this.directory = directory;

        // A null stream is rejected before any dex file is created.
        if (in == null)
            throw new WrappedException(strings[9] + location, null);

        // create bundle file
        try {
            dexFile = new DexBundleFile(directory, in);
        } catch (Exception e) {
            // On failure the directory is handed to BundleRegistry.remove before the wrapped
            // exception is thrown.
            BundleRegistry.remove(directory);
            throw new WrappedException(strings[0] + location, e);
        }

        // save catches every Throwable and only logs it, so a failed metadata write does not stop
        // registration.
        save();

        BundleRegistry.bundles.put(location, this);
    }

    private DexFile getDexFile() {
        return dexFile;
    }

    static DexFile getDexFile(BundleImpl bundle) {
        return bundle.getDexFile();
    }

    private synchronized void doOptimize() throws Exception {
        // Checked under the instance lock, so a concurrent caller waits, then sees true and
        // returns. If optDexFile throws, the flag stays false and a later call tries again.
        if (optimized) {
            return;
        }

        long start = System.currentTimeMillis();

        getDexFile().optDexFile();

        optimized = true;

        // Logs the elapsed time of optDexFile, at ERROR level; for example, a start of 1000 ms and
        // an end of 1250 ms logs 250.
        logger.log(strings[10] + getLocation() + strings[5]
                        + String.valueOf(System.currentTimeMillis() - start)
                , LogLevel.ERROR
        );
    }


    @Override
    public long getBundleId() {
        return bundleId;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public int getState() {
        return state;
    }

    protected boolean isOptimized() {
        return optimized;
    }

    /**
     * Any Throwable, including Errors, is wrapped, with this bundle's toString in the message.
     */
    protected synchronized void purge2() throws WrappedException {
        try {
            getDexFile().purge();
        } catch (Throwable e) {
            throw new WrappedException(strings[2] + toString(), e);
        }
    }

    /**
     * save bundle info
     */
    /*package*/ void save() {
        File f = new File(directory, strings[3]);
        try {
            // The parent of f is the bundle directory, so mkdirs creates it when a new bundle is
            // saved.
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(f);
            DataOutputStream dos = new DataOutputStream(fos);

            try {
                dos.writeLong(bundleId);
                dos.writeUTF(location);
                dos.flush();
                // Forces the written id and location to the storage device before the streams are
                // closed.
                fos.getFD().sync();
            } finally {
                if (dos != null) {
                    try {
                        dos.close();
                    } catch (IOException e) {
                        // A close failure is only printed, and the outer catch does not see it.
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            logger.log(strings[8] + f.getAbsolutePath(), LogLevel.ERROR, e);
        }

    }

    @Override
    public String toString() {
        return strings[11] + bundleId + strings[1] + location;
    }

    /**
     * Passes the same directory to newRevision; the optimized flag is left unchanged here.
     */
    @Override
    public synchronized void update(InputStream in) throws WrappedException {

        try {
            dexFile.newRevision(directory, in);
        } catch (Throwable e) {
            throw new WrappedException(strings[6] + toString(), e);
        }

    }

    private static final String[] strings;

    /**
     * Assigned at the end of the static block, because the logger name comes from the decoded
     * table.
     */
    static final Logger logger;

    // decodes the string table in two stages, then creates the logger
    static {
        // Each part's length is given by the char that follows the previous part. Each char is
        // XORed with a key chosen by its index mod 7, and the parts fill decoded in order. When
        // the first source runs out, a second source is decoded the same way.
        String[] decoded = new String[12];
        String source = "";
        int sourceLength = "".length();
        char partLength = '\u0017';
        int count = 0;
        int offset = -1;
        outer:
        while (true) {
            int start = offset + 1;
            String part = source.substring(start, start + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    char ch = chars[k];
                    int key;
                    switch (k % 7) {
                        case 0:
                            key = 89;
                            break;
                        case 1:
                            key = 46;
                            break;
                        case 2:
                            key = 48;
                            break;
                        case 3:
                            key = 87;
                            break;
                        case 4:
                            key = 37;
                            break;
                        case 5:
                            key = 119;
                            break;
                        default:
                            key = 39;
                            break;
                    }
                    chars[k] = (char) (key ^ ch);
                }
                String value = new String(chars).intern();
                int next;
                int end;
                switch (stage) {
                    case 0:
                        next = count + 1;
                        decoded[count] = value;
                        end = start + partLength;
                        if (end < sourceLength) {
                            partLength = source.charAt(end);
                            break;
                        }
                        strings = decoded;
                        // Must come after strings is assigned, since it reads an entry from the
                        // table.
                        logger = LoggerFactory.getLogger(BundleImpl.strings[7]);
                        break outer;
                    default:
                        next = count + 1;
                        decoded[count] = value;
                        offset = start + partLength;
                        if (offset < sourceLength) {
                            partLength = source.charAt(offset);
                            count = next;
                            continue outer;
                        }
                        source = "";
                        sourceLength = "".length();
                        partLength = '\b';
                        end = -1;
                        break;
                }
                start = end + 1;
                part = source.substring(start, start + partLength);
                count = next;
                stage = 0;
            }
        }
    }

}
