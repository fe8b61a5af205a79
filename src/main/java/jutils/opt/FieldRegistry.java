package jutils.opt;

import java.lang.reflect.Field;

/**
 * Lists the fields a class declares itself.
 */
public final class FieldRegistry {
    private static final FieldRegistry INSTANCE = new FieldRegistry();

    private FieldRegistry() {
    }

    public static FieldRegistry getInstance() {
        return INSTANCE;
    }

    public FieldAccessor[] getDeclaredFields(Class<?> type) {
        // Only the class's own fields, static and private ones included, none inherited; their
        // order is not specified.
        Field[] fields = type.getDeclaredFields();
        FieldAccessor[] result = new FieldAccessor[fields.length];
        for (int i = 0; i < fields.length; i++) {
            result[i] = new FieldAccessor(fields[i]);
        }
        return result;
    }
}
