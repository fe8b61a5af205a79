package feature.destination;

import obtator.trader.common.ConditionComponent;

/**
 * Told when the delayed check of a destination chosen for an order is done; it is destroyed with
 * the edit it was made for.
 */
public interface DestinationTimerListener extends ConditionComponent {

    /** Listens to nothing. */
    DestinationTimerListener NONE = new DestinationTimerListener() {
        // Does nothing, so callers can pass NONE instead of null and call it without a check.
        public void destinationChecked(Destination destination, int status) {
        }

        public void destroy() {
        }
    };

    /** The destination was checked; the status is one of the ControlFlags status values. */
    void destinationChecked(Destination destination, int status);
}
