package feature.details.order;

/**
 * A wizard listener that takes the events as order events.
 */
public interface OrderListener extends WizardEventListener {

    void onOrderEvent(OrderEvent event);

    @Override
    default void onEvent(WizardEvent event) {
        // WizardEvent extends OrderEvent, so every event passes on unchanged.
        onOrderEvent(event);
    }
}
