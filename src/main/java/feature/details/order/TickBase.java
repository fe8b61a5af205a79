package feature.details.order;

import java.util.EventObject;

import feature.details.common.DataModel;

/**
 * An event of the order wizard: a numeric type and the order session it is about (may be null).
 */
public class TickBase extends EventObject {
    private final int type;
    private final DataModel session;

    /**
     * The session is stored as given and may be null; the type is a plain int.
     */
    public TickBase(Object source, int type, DataModel session) {
        super(source);
        this.type = type;
        this.session = session;
    }

    public int getType() {
        return type;
    }

    public DataModel getSession() {
        return session;
    }
}
