package jalrotor;

/**
 * Listener of the account model with empty handlers; subclasses override the events they want.
 */
public abstract class ModelListenerBase implements ModelListener, AccountListener {

    /** Something in the model changed. */
    public void modelChanged(ModelEvent event) {
    }

    /** The current account changed; handed on to {@link #forwardEvent}. */
    public void onAccountChange(ModelEvent event) {
        // A subclass that overrides this without calling super stops the event from being
        // forwarded.
        forwardEvent(event);
    }

    /** An account event that the listener hands on to its owner. */
    public void forwardEvent(ModelEvent event) {
    }

    /** A value of an account summary arrived; fresh when it is the latest one sent. */
    public void summaryUpdated(ChildRegistry value, boolean fresh) {
    }

    /** A position of a portfolio of the kind arrived. */
    public void positionUpdated(PortfolioPosition position, PortfolioType type) {
    }

    /** The account data is loaded again from the start. */
    public void onRefresh(ModelEvent event) {
    }

    /** A model portfolio of the account was created or deleted (the request type tells which). */
    public void onModelRequest(jalrotor.def.AccountSpec account, jfix.FixDimensionRequest.RequestType type, String modelName) {
    }
}
