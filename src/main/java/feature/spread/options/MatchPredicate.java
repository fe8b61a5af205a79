package feature.spread.options;

/**
 * Tells whether a filter's current combination is the wanted one.
 */
public interface MatchPredicate {
    boolean test(FilterCombo filter);
}
