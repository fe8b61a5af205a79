/*
 * Reports a change of one Feature2 field rather than of a position, with an optional previous
 * value; isPositionChange is always false for these events.
 */
package portfolio;

import app.brabeto.Feature2;

/**
 * A change of one field of a portfolio (such as a position kept by symbol), with the value the
 * field had before when it is known.
 */
public class PositionChangeEvent extends PortfolioEvent {

    private static final long serialVersionUID = 1L;

    private final Feature2 field;
    private final double oldValue;

    public PositionChangeEvent(Object source, PortfolioChangeEvent.EventType type, Feature2 field) {
        // Double.MAX_VALUE marks an unknown old value, so readers must compare against it before
        // using the number.
        this(source, type, field, Double.MAX_VALUE);
    }

    public PositionChangeEvent(Object source, PortfolioChangeEvent.EventType type, Feature2 field, double oldValue) {
        // The position is always null here, which is what makes isPositionChange false.
        super(source, type, null);
        this.field = field;
        this.oldValue = oldValue;
    }

    /** The field that changed. */
    public Feature2 getField() {
        return field;
    }

    /** The value before the change; Double.MAX_VALUE when it is not known. */
    public double getOldValue() {
        return oldValue;
    }
}
