/*
 * Adds three getters to PortfolioEvent: type and getEventType both return the stored kind, and
 * getPosition returns the stored position, which is null whenever the event was built without one.
 */
package portfolio;

import app.brabeto.FxPosition;

/**
 * A portfolio event as its listeners read it: its kind and the position it is about.
 */
public class PortfolioUpdateEvent extends PortfolioEvent {
    private static final long serialVersionUID = 1L;

    public PortfolioUpdateEvent(Object source, PortfolioChangeEvent.EventType type, FxPosition position) {
        super(source, type, position);
    }

    public PortfolioChangeEvent.EventType type() {
        return getType();
    }

    public PortfolioChangeEvent.EventType getEventType() {
        return getType();
    }

    /** The changed position; null for a reset. */
    public FxPosition getPosition() {
        return position();
    }
}
