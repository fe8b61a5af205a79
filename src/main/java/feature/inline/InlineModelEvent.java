package feature.inline;

import java.util.EventObject;

import feature.details.common.DataModel;

/**
 * Sent by an InlineModel to its listeners: what happened, and the order data model at that time.
 */
public class InlineModelEvent extends EventObject {

    /** What an InlineModelEvent reports. */
    public enum EventType {
        /** Another order was selected. */
        ORDER,
        /** The selected table row moved. */
        TABLE_ROW_INDEX,
        /** The order changed outside the inline editor. */
        SYSTEM_COPY,
        /** The inline editor copied its values. */
        INLINE_COPY,
        /** The inline editor was hidden. */
        INLINE_HIDDEN,
        /** The inline editor was shown. */
        INLINE_SHOWN,
        /** The system font changed. */
        SYSTEM_FONT,
        /** The set of enabled features changed. */
        ENABLED_FEATURES,
        /** Every shown value must be refreshed. */
        INVALIDATE_ALL,
        /** The state of the order changed. */
        ORDER_STATE
    }

    private final EventType type;
    /**
     * Transient, so an event read back from serialized form has no model and getModel returns
     * null.
     */
    private final transient DataModel model;

    /**
     * The source is always the model that fired the event; the data model is the one current when
     * the event was made.
     */
    public InlineModelEvent(InlineModel source, EventType type, DataModel model) {
        super(source);
        this.type = type;
        this.model = model;
    }

    public EventType getType() {
        return type;
    }

    public DataModel getModel() {
        return model;
    }
}
