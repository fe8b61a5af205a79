package jalrotor;

/**
 * Listener of the account model with empty handlers; subclasses override the events they want.
 */
public abstract class ModelListenerBase {

    /** Something in the model changed. */
    public void modelChanged(ModelEvent event) {
    }

    /** The current account changed. */
    public void onAccountChange(ModelEvent event) {
    }
}
