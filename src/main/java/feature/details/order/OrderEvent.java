package feature.details.order;

import feature.details.common.DataModel;

/**
 * A wizard event as the order listeners receive it.
 */
public class OrderEvent extends TickBase {

    /**
     * The session may be null, as TickBase allows; nothing is checked here.
     */
    public OrderEvent(Object source, int type, DataModel session) {
        super(source, type, session);
    }
}
