package jutils.opt;

import java.lang.reflect.Field;

/**
 * A field of a settings class, read and written by reflection.
 */
public class OptionField {
    private final Field field;

    public OptionField(Field field) {
        this.field = field;
    }

    public Class<?> getType() {
        return field.getType();
    }

    public int getModifiers() {
        return field.getModifiers();
    }

    public void setAccessible() {
        field.setAccessible(true);
    }

    public void makeAccessible() {
        // Same as setAccessible().
        field.setAccessible(true);
    }

    public Object get(Object owner) throws IllegalAccessException {
        // For a static field the owner is ignored and may be null.
        return field.get(owner);
    }

    public void set(Object owner, Object value) throws IllegalAccessException {
        // A value of the wrong type throws IllegalArgumentException.
        field.set(owner, value);
    }
}
