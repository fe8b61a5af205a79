package jutils.opt;

import java.lang.reflect.Field;

/**
 * Finds the fields of settings classes by name, in the class or its superclasses.
 */
public final class OptionFields {
    private static final OptionFields INSTANCE = new OptionFields();

    private OptionFields() {
    }

    public static OptionFields instance() {
        return INSTANCE;
    }

    public OptionField getField(Class<?> type, String name) throws NoSuchFieldException {
        // Searches from the class upward, so a field declared nearer the class hides one of the
        // same name in a superclass.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return new OptionField(c.getDeclaredField(name));
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }
}
