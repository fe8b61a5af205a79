/*
 * Carries the quantity of a position after a change, alongside the kind and position that
 * PortfolioUpdateEvent already holds. Nothing here checks or limits the quantity.
 */
package portfolio;

import app.brabeto.FxPosition;

/**
 * A change of one position of a portfolio, with the position's quantity after the change.
 */
public class PortfolioChangeEvent extends PortfolioUpdateEvent {

    private static final long serialVersionUID = 1L;

    private final double quantity;

    /**
     * Type and position go to the parent unchanged, so isPositionChange still reports false for a
     * reset or for a null position.
     */
    public PortfolioChangeEvent(Object source, EventType type, FxPosition position, double quantity) {
        super(source, type, position);
        this.quantity = quantity;
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * The kinds of change a portfolio reports: a position added, removed, changed in amount or in
     * another attribute, all positions replaced, or a change of no known kind.
     */
    public enum EventType {
        s_ADD,
        s_REMOVE,
        s_MODIFY,
        s_ATTRIBUTE_CHANGED,
        s_RESET,
        s_UNKNOWN
    }
}
