package jalrorio.strategy;

/**
 * Decides which of the combos a strategy builds a search keeps.
 */
public interface ComboFilter {

    /**
     * Called for each built combo; false drops it from the search.
     */
    boolean accepts(Combo combo);
}
