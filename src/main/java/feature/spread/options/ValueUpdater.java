package feature.spread.options;

/**
 * Changes the values of each entry of a saved filter; the filter keeps the values it leaves.
 */
interface ValueUpdater {

    /**
     * The value is changed in place; the caller writes it back as the entry afterwards.
     */
    void update(FilterValue value);
}
