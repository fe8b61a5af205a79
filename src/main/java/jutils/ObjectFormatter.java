package jutils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * An object's fields as text, e.g. Tick{price=1.5, size=100}, for logs.
 */
public final class ObjectFormatter {
    private ObjectFormatter() {
    }

    public static String format(Object o) {
        if (o == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(o.getClass().getSimpleName()).append('{');
        boolean first = true;
        // Walks up from the object's own class, so subclass fields come first. It stops at Object
        // or at any java.* class.
        for (Class<?> c = o.getClass(); c != null && c != Object.class && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static fields belong to the class, not to this object.
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    // Values print with their own toString and are not formatted field by field in
                    // turn.
                    sb.append(first ? "" : ", ").append(f.getName()).append('=').append(f.get(o));
                    first = false;
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // field not readable; left out
                }
            }
        }
        return sb.append('}').toString();
    }
}
