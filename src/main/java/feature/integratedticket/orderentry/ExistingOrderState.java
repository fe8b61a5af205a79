package feature.integratedticket.orderentry;

import jclient.Order;
import jclient.OrderCreator;

/**
 * The ticket works on an existing order: the submission is made from it, with its account, and
 * only while it can still be modified.
 */
class ExistingOrderState extends OrderEntryState {
    private final Order source;

    ExistingOrderState(Order source) {
        this.source = source;
    }

    @Override
    Order getOrder() {
        return source;
    }

    @Override
    boolean canSubmit(OrderEntryWindow window) {
        return source.isModifiable();
    }

    @Override
    void prepare(Order order) {
        // Only a different order is linked to the source; submitting the source itself needs no
        // link.
        if (order != source) {
            order.setSourceOrder(source);
        }
    }

    @Override
    void updateOrder(Order order) {
        // The submitted order always takes the source order's account.
        order.setAccountSpec(source.getAccount());
    }

    @Override
    void configure(OrderCreator creator) {
        // The creator is told it may modify an existing order.
        creator.setAllowModify(true);
    }

    @Override
    boolean refersTo(Order order) {
        return order == source;
    }

    @Override
    boolean accepts(char character) {
        // Once the source can no longer be modified, no typed key is taken.
        return source.isModifiable();
    }
}
