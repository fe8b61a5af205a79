package feature.clearing;

/**
 * One clearing a rule set offers for an account: the firm and the intention.
 */
public interface ClearingEntry {

    /**
     * Holds the firm, and getSecondary holds the intention.
     */
    String getPrimary();

    String getSecondary();
}
