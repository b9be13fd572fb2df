package inside.android.sdk;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/*package*/ final class Api14Installer {
    private Api14Installer() {
    }

    private static void installApi14(ClassLoader loader, List<? extends File> files,
                                     File optimizedDirectory, boolean sideFirst) throws IllegalArgumentException,
            IllegalAccessException, NoSuchFieldException,
            InvocationTargetException, NoSuchMethodException {
        Object basePathList = ReflectUtil.findField2(loader, strings[2]).get(loader);
        ReflectUtil.expandArray2(basePathList, strings[1],
                makeElements(basePathList, new ArrayList<>(files), optimizedDirectory),
                sideFirst);
    }

    private static Object[] makeElements(Object basePathList,
                                         ArrayList<File> definedEntries, File optimizedDirectory) throws IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        Method makeDexElements = ReflectUtil.findMethod2(basePathList,
                strings[0], new Class[]{ArrayList.class, File.class});
        return (Object[]) makeDexElements.invoke(basePathList, definedEntries,
                optimizedDirectory);
    }

    static void install(ClassLoader loader, List<? extends File> files, File optimizedDirectory, boolean sideFirst) throws IllegalArgumentException,
            IllegalAccessException, NoSuchFieldException,
            InvocationTargetException, NoSuchMethodException {
        installApi14(loader, files, optimizedDirectory, sideFirst);
    }

    private static final String[] strings;

    // decodes the string table
    static {
        String[] decoded = new String[3];
        int sourceLength = "".length();
        int offset = -1;
        char partLength = '\u000f';
        int count = 0;
        while (true) {
            int start = offset + 1;
            char[] chars = ""
                    .substring(start, start + partLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                char ch = chars[k];
                int key;
                switch (k % 7) {
                    case 0:
                        key = 6;
                        break;
                    case 1:
                        key = 90;
                        break;
                    case 2:
                        key = 126;
                        break;
                    case 3:
                        key = 71;
                        break;
                    case 4:
                        key = 102;
                        break;
                    case 5:
                        key = 100;
                        break;
                    default:
                        key = 73;
                        break;
                }
                chars[k] = (char) (key ^ ch);
            }
            String value = new String(chars).intern();
            int next = count + 1;
            decoded[count] = value;
            offset = partLength + start;
            if (offset >= sourceLength) {
                strings = decoded;
                break;
            }
            partLength = "".charAt(offset);
            count = next;
        }
    }
}
