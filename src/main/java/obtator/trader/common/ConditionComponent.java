package obtator.trader.common;

/**
 * A part that holds subscriptions, listeners or windows and releases them when destroyed.
 */
public interface ConditionComponent {
    /** A part that holds nothing. */
    ConditionComponent NONE = () -> {
    };

    /**
     * Releases what the part holds. NONE does nothing.
     */
    void destroy();
}
