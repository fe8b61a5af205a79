package feature.group;

import jclient.Contract2;
import jclient.Order;

/**
 * A group event as seen by a selection listener that has accepted its contract.
 */
public class GroupSelectionEvent extends GroupEvent {

    public GroupSelectionEvent(Contract2 contract, Order order) {
        // Same contract and order as the event it stands for; only its type differs.
        super(contract, order);
    }
}
