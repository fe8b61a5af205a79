package jalrorio;

/**
 * The outcome of building a combo from its legs: whether the legs make a valid combo, and
 * whether the whole combo is asked for at once (rapid entry).
 */
public class BuildResult {
    /**
     * Both flags are fixed at construction and never change.
     */
    private final boolean valid;
    private final boolean rapidEntry;

    public BuildResult(boolean valid, boolean rapidEntry) {
        this.valid = valid;
        this.rapidEntry = rapidEntry;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isRapidEntry() {
        return rapidEntry;
    }
}
