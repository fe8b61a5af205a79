package belvalio;

import java.io.Serializable;

/**
 * Base of the extra, per-component configurations that a window or a content keeps under a key
 * (table columns, split and slider positions and the like).
 */
public abstract class ExtendedConfiguration implements Serializable {

    /**
     * Subclasses are kept in settings that are written and read again.
     */
    private static final long serialVersionUID = 1L;
}
