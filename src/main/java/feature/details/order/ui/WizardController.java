package feature.details.order.ui;

/**
 * What the wizard's views may ask of the wizard: its current mode and structure changes.
 */
public interface WizardController {

    /** Tells the wizard's listeners of an event of the given type. */
    void fireEvent(int eventType);

    /** Whether the wizard currently has an order session. */
    boolean hasSession();
}
