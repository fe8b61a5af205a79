package feature.details.order;

/**
 * Told of each event of the order wizard model.
 */
public interface WizardEventListener {

    /**
     * OrderListener turns this into onOrderEvent for its implementers.
     */
    void onEvent(WizardEvent event);
}
