package feature.destination;

import obtator.trader.common.ConditionComponent;

/**
 * Told when the order manager moves an order to another destination; it is destroyed with the
 * edit it was made for.
 */
public interface ActionListener extends ConditionComponent {

    /** Listens to nothing. */
    ActionListener NONE = new ActionListener() {
        // Does nothing on change or destroy, so callers need no null check.
        public void destinationChanged(Destination destination) {
        }

        public void destroy() {
        }
    };

    void destinationChanged(Destination destination);
}
