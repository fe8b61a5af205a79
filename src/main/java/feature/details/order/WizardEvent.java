package feature.details.order;

import feature.details.common.DataModel;

/**
 * Sent by the wizard model to its listeners: 1 session changed, 2 order changed, 4 mode changed,
 * 6 structure changed, 7 steps refreshed, 12 session finished; other types are passed on as
 * fired.
 */
public class WizardEvent extends OrderEvent {

    /**
     * The type is not checked; any number reaches the listeners as fired.
     */
    public WizardEvent(Object source, int type, DataModel session) {
        super(source, type, session);
    }
}
