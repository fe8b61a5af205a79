package jutils.opt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the fields of a settings class and of its superclasses outside the platform.
 */
public final class OptionsScanner {
    private static final OptionsScanner INSTANCE = new OptionsScanner();

    private OptionsScanner() {
    }

    public static OptionsScanner getInstance() {
        return INSTANCE;
    }

    public InverseFormat[] getFields(Class<?> type) {
        List<InverseFormat> result = new ArrayList<>();
        // Stops at the first class named java.*, so Object's and platform fields are left out;
        // subclass fields come first.
        for (Class<?> c = type; c != null && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                result.add(new InverseFormat(f));
            }
        }
        return result.toArray(new InverseFormat[0]);
    }
}
