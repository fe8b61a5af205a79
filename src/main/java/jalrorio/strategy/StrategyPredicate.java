package jalrorio.strategy;

/**
 * Decides which strategies a strategy selector offers.
 */
public interface StrategyPredicate {
    /**
     * false keeps the strategy out of the selector's list.
     */
    boolean accepts(TickFlags tickFlags);
}
