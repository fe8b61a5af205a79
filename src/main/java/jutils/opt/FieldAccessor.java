package jutils.opt;

import java.lang.reflect.Field;

/**
 * A field read by reflection, as FieldRegistry lists them; see OptionField.
 */
public class FieldAccessor extends OptionField {
    /**
     * Adds nothing to OptionField; the type marks fields FieldRegistry listed.
     */
    public FieldAccessor(Field field) {
        super(field);
    }
}
