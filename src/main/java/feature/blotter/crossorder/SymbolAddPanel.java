package feature.blotter.crossorder;

import jclient.CrossOrderPair;
import jclient.Order;

/**
 * One cross ticket of the dialog: the blotter order it is built against (the primary) and the
 * cross order itself (the secondary).
 */
class SymbolAddPanel implements CrossOrderPair {
    private final Order primary;
    private final Order secondary;

    /**
     * Both orders are required; toString reads the secondary.
     */
    SymbolAddPanel(Order primary, Order secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Order getPrimary() {
        return primary;
    }

    @Override
    public Order getSecondary() {
        return secondary;
    }

    @Override
    public String toString() {
        return secondary.getDescription();
    }
}
