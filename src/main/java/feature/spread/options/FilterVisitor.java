package feature.spread.options;

/**
 * Called for each combination of a filter, with that combination selected.
 */
public interface FilterVisitor {
    void accept(FilterCombo filter, boolean first);
}
