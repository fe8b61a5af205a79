package jutils.opt;

import java.lang.reflect.Field;

/**
 * A field of a settings class, as OptionsScanner lists them; see OptionField.
 */
public class InverseFormat extends OptionField {
    /**
     * Adds nothing to OptionField; the type marks fields OptionsScanner listed.
     */
    public InverseFormat(Field field) {
        super(field);
    }
}
