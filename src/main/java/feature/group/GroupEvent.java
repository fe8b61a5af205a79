package feature.group;

import jclient.Contract2;
import jclient.Order;

/**
 * The contract (and order, when one was selected) that a window group now follows.
 */
public class GroupEvent {
    private final Contract2 contract;
    private final Order order;

    public GroupEvent(Contract2 contract, Order order) {
        this.contract = contract;
        this.order = order;
    }

    public Contract2 getContract() {
        return contract;
    }

    public Order getOrder() {
        return order;
    }

    public GroupCategory getCategory() {
        // An order decides it: ORDER whenever one is set, even with a null contract; otherwise
        // CONTRACT.
        return order != null ? GroupCategory.ORDER : GroupCategory.CONTRACT;
    }
}
