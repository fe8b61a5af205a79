package portfolio;

import app.brabeto.FxPosition;

/**
 * A change of one position of a portfolio, with the position's quantity after the change.
 */
public class PortfolioChangeEvent extends PortfolioUpdateEvent {

    private static final long serialVersionUID = 1L;

    private final double quantity;

    public PortfolioChangeEvent(Object source, PortfolioChangeEvent$EventType type, FxPosition position, double quantity) {
        super(source, type, position);
        // The quantity is the amount after the change, not the difference, kept as given next to
        // the position.
        this.quantity = quantity;
    }

    public double getQuantity() {
        return quantity;
    }
}
