/*
 * Puts a change kind and an optional position on a Swing ChangeEvent, so portfolio changes reach
 * ChangeListener code; subclasses read both through the accessors.
 */
package portfolio;

import javax.swing.event.ChangeEvent;

import app.brabeto.FxPosition;

/**
 * A change of a portfolio: one changed position, or a reset of all of them.
 */
public class PortfolioEvent extends ChangeEvent {

    private static final long serialVersionUID = 1L;

    private final PortfolioChangeEvent.EventType type;
    private final FxPosition position;

    public PortfolioEvent(Object source, PortfolioChangeEvent.EventType type, FxPosition position) {
        super(source);
        this.type = type;
        this.position = position;
    }

    public PortfolioChangeEvent.EventType getType() {
        return type;
    }

    /** Whether a single position changed (rather than the whole portfolio). */
    public boolean isPositionChange() {
        // Both tests are needed. A null position or an s_RESET kind each make this false, so a
        // reset that carries a position still counts as a whole-portfolio change.
        return position != null && type != PortfolioChangeEvent.EventType.s_RESET;
    }

    /** The changed position; null for a reset. */
    public FxPosition position() {
        return position;
    }
}
