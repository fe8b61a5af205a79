package belvalio;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * How a formatted price is rounded to its decimals; NULL keeps the price as it is.
 */
public enum RoundingType {
    NULL,
    NEAREST,
    UP,
    DOWN;

    /**
     * An unmodifiable list of all constants in declaration order.
     */
    public static Collection getAll() {
        return Collections.unmodifiableList(Arrays.asList(values()));
    }
}
