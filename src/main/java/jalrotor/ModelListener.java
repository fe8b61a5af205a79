package jalrotor;

/**
 * Told about changes of the account model: the model as a whole, the current account, and each
 * account summary value that arrives.
 */
public interface ModelListener {
    void modelChanged(ModelEvent event);

    void onAccountChange(ModelEvent event);

    /**
     * fresh is true when the value is the latest one sent.
     */
    void summaryUpdated(ChildRegistry value, boolean fresh);

    /** A position of a portfolio of the kind arrived. */
    default void positionUpdated(PortfolioPosition position, PortfolioType type) {
    }
}
