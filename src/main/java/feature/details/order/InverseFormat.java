package feature.details.order;

/**
 * A wizard listener that takes the events in their base form.
 */
public interface InverseFormat extends OrderListener {

    void onOrderEvent(TickBase event);

    @Override
    default void onOrderEvent(OrderEvent event) {
        // Every OrderEvent is a TickBase, so this cast always succeeds.
        onOrderEvent((TickBase) event);
    }
}
