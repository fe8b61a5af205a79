package feature.algotrader.conditions;

/**
 * One condition of an algo: whether it holds for the values last applied to it.
 */
public interface ICondition {
    /**
     * Judges only the values last applied; it fetches nothing itself.
     */
    boolean isMet();
}
