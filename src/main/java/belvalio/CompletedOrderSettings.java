package belvalio;

import java.util.Collection;
import java.util.HashSet;

import mivalia.DontObfuscate;

/**
 * The kinds of completed orders a page shows.
 */
public class CompletedOrderSettings extends HashSet implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    public CompletedOrderSettings() {
    }

    /**
     * Copies the given kinds into the set. Duplicates collapse to one entry, as in any HashSet.
     */
    public CompletedOrderSettings(Collection kinds) {
        super(kinds);
    }
}
