package feature.market.efp;

import jclient.Instrument2;
import jclient.OrderCreator;

/**
 * Prices EFP orders entered in basis points.
 */
public final class EfpOrders {

    private EfpOrders() {
    }

    /**
     * Sets the order's limit price to the price its basis points stand for over the underlying's
     * last price; nothing when the order has no basis points or the price cannot be computed.
     */
    public static void applyBasisPoints(OrderCreator creator, Instrument2 efp) {
        BasisPointsComputation computation = efp.getBasisPointsComputation();
        // Double.MAX_VALUE stands for "no basis points", both when the order has no attributes and
        // when its attributes hold none.
        double basisPoints = creator.getAttributes() == null ? Double.MAX_VALUE : creator.getAttributes().getBasisPoints();
        if (computation == null || basisPoints == Double.MAX_VALUE || efp.getUnderlying() == null
                || efp.getUnderlying().getQuote() == null) {
            return;
        }
        double price = computation.toPrice(basisPoints, efp.getUnderlying().getQuote().getLastPrice());
        // toPrice answers Double.MAX_VALUE when it cannot compute a price; the limit price is then
        // left as it was.
        if (price != Double.MAX_VALUE) {
            creator.setLimitPrice(price);
        }
    }
}
