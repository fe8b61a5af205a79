package feature.calendars;

import veldaren.wintab.WintabModelEvent;

/** An event of a street calendar model, of one type, with an optional text. */
public class StreetCalendarModelEvent extends WintabModelEvent {

    /**
     * What changed in the model; listeners tell events apart by it.
     */
    public enum Type {
        /** The model stopped listening to its content. */
        UNSUBSCRIBED,
        /** The model shows another type, period or region. */
        NAV_CONTEXT_CHANGED,
        /** The content of the model got new data. */
        CONTENT_CHANGED
    }

    private final Type type;
    /**
     * May be null; its meaning depends on the type.
     */
    private final String text;

    public StreetCalendarModelEvent(StreetCalendarModel model, Type type, String text) {
        super(model);
        this.type = type;
        this.text = text;
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    /**
     * The source is always the model given to the constructor, so the cast holds.
     */
    public StreetCalendarModel getModel() {
        return (StreetCalendarModel) getSource();
    }
}
