package inside.android.sdk;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/*package*/ class ReflectUtil {
    private ReflectUtil() {
    }

    private static Field findField(Object instance, String name)
            throws NoSuchFieldException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz
                .getSuperclass()) {

            try {
                Field field = clazz.getDeclaredField(name);

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                return field;
            } catch (NoSuchFieldException e) {
                // ignore and search next
            }
        }

        throw new NoSuchFieldException(strings[0] + name + strings[3] + instance.getClass());
    }

    private static Method findMethod(Object instance, String name,
                                     Class<?>[] parameterTypes) throws NoSuchMethodException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz
                .getSuperclass()) {

            try {
                Method method = clazz
                        .getDeclaredMethod(name, parameterTypes);

                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }

                return method;
            } catch (NoSuchMethodException e) {
                // ignore and search next
            }
        }

        throw new NoSuchMethodException(strings[1] + name
                + strings[4] + Arrays.asList(parameterTypes) + strings[3] + instance.getClass());
    }

    private static void installDexes(ClassLoader loader, File optimizedDirectory, List<? extends File> files,
                                     boolean sideFirst) throws IllegalArgumentException, IllegalAccessException,
            NoSuchFieldException, InstantiationException,
            InvocationTargetException, NoSuchMethodException, IOException {
        if (!files.isEmpty()) {
            if (Build.VERSION.SDK_INT >= 23) {
                DexPathInjector.injectDex(loader, files, optimizedDirectory, sideFirst);
            } else if (Build.VERSION.SDK_INT >= 19) {
                Api19Installer.install(loader, files, optimizedDirectory, sideFirst);
            } else if (Build.VERSION.SDK_INT >= 14) {
                Api14Installer.install(loader, files, optimizedDirectory, sideFirst);
            } else {
                ClassPathInjector.injectClassPath(loader, files, sideFirst);
            }
        }
    }

    private static void expandArray(Object instance, String fieldName,
                                    Object[] extraElements, boolean sideFirst)
            throws NoSuchFieldException, IllegalArgumentException,
            IllegalAccessException {
        synchronized (ReflectUtil.class) {
            Field jlrField = findField(instance, fieldName);
            Object[] original = (Object[]) jlrField.get(instance);
            Object[] combined = (Object[]) Array.newInstance(original
                    .getClass().getComponentType(), original.length
                    + extraElements.length);
            if (sideFirst) {
                System.arraycopy(extraElements, 0, combined, 0,
                        extraElements.length);
                System.arraycopy(original, 0, combined, extraElements.length,
                        original.length);
            } else {
                System.arraycopy(original, 0, combined, 0, original.length);
                System.arraycopy(extraElements, 0, combined, original.length,
                        extraElements.length);
            }
            jlrField.set(instance, combined);
        }
    }

    static Field findField2(Object instance, String name)
            throws NoSuchFieldException {
        return findField(instance, name);
    }

    static Method findMethod2(Object instance, String name, Class<?>[] parameterTypes)
            throws NoSuchMethodException {
        return findMethod(instance, name, parameterTypes);
    }

    static void installDexes2(ClassLoader loader, File optimizedDirectory, List<? extends File> files, boolean sideFirst)
            throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InstantiationException, InvocationTargetException, NoSuchMethodException, IOException {
        installDexes(loader, optimizedDirectory, files, sideFirst);
    }

    static void expandArray2(Object instance, String fieldName, Object[] extraElements, boolean sideFirst)
            throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        expandArray(instance, fieldName, extraElements, sideFirst);
    }

    private static final String[] strings;
    /*package*/ static final String tag;

    // decodes the string table in two stages
    static {
        String[] decoded = new String[5];
        String source = "";
        int sourceLength = "".length();
        char partLength = '\u0006';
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
                            key = 17;
                            break;
                        case 1:
                            key = 114;
                            break;
                        case 2:
                            key = 80;
                            break;
                        case 3:
                            key = 11;
                            break;
                        case 4:
                            key = 118;
                            break;
                        case 5:
                            key = 58;
                            break;
                        default:
                            key = 90;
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
                        tag = ReflectUtil.strings[2];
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
                        partLength = '\u000e';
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
