package inside.android.sdk;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*package*/ final class Api19Installer {

    private Api19Installer() {
    }

    private static void installApi19(ClassLoader loader, List<? extends File> files, File optimizedDirectory, boolean sideFirst) throws IllegalArgumentException,
            IllegalAccessException, NoSuchFieldException,
            InvocationTargetException, NoSuchMethodException, IOException {
        Object pathList = ReflectUtil.findField2(loader, strings[1]).get(loader);
        ArrayList<IOException> suppressedExceptions = new ArrayList<>();
        ReflectUtil.expandArray2(
                pathList,
                strings[2],
                makeElements(pathList, new ArrayList<File>(files), optimizedDirectory, suppressedExceptions),
                sideFirst);
        if (suppressedExceptions.size() > 0) {
            Iterator<IOException> suppressedExceptionsIt = suppressedExceptions.iterator();
            while (suppressedExceptionsIt.hasNext()) {
                IOException e = suppressedExceptionsIt.next();
                Log.w(strings[3], strings[4], e);
            }
            throw suppressedExceptions.get(0);
        }
    }

    private static Object[] makeElements(Object pathList,
                                         ArrayList<File> files,
                                         File optimizedDirectory,
                                         ArrayList<IOException> suppressedExceptions) throws IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        return (Object[]) ReflectUtil.findMethod2(pathList,
                strings[0],
                new Class[]{ArrayList.class, File.class, ArrayList.class})
                .invoke(pathList, new Object[]{files, optimizedDirectory, suppressedExceptions});
    }

    static void install(ClassLoader loader, List<? extends File> files, File optimizedDirectory, boolean sideFirst)
            throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException, IOException {
        installApi19(loader, files, optimizedDirectory, sideFirst);
    }

    private static final String[] strings;

    // decodes the string table in two stages
    static {
        String[] decoded = new String[5];
        String source = "";
        int sourceLength = "".length();
        char partLength = '\u000f';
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
                            key = 109;
                            break;
                        case 1:
                            key = 127;
                            break;
                        case 2:
                            key = 111;
                            break;
                        case 3:
                            key = 47;
                            break;
                        case 4:
                            key = 122;
                            break;
                        case 5:
                            key = 102;
                            break;
                        default:
                            key = 119;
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
                        partLength = '\u0010';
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
