package trader.order;

import jclient.Contract2;
import jclient.Order;
import jclient.PriceType;

/** The signed distance of an attached order's price from the market, as its offset gives it. */
public final class OffsetCalculator {

    private OffsetCalculator() {
    }

    /**
     * The delta of the leg from the base price of the type: the value itself as an amount, or
     * that percentage of the base; signed by the parent's side (a buy parent's delta is
     * subtracted). MAX_VALUE when unset.
     */
    public static double calculate(PriceType type, double value, Unit unit, char side, Contract2 contract, Order leg) {
        // MAX_VALUE marks an unset offset and passes through unchanged.
        if (value == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        double delta = value;
        if (unit == Unit.PERCENT) {
            double base = DataPublisher.basePrice(type, leg, contract);
            // With no base price, no percentage can be taken.
            if (base == Double.MAX_VALUE) {
                return Double.MAX_VALUE;
            }
            // A base of 50.00 at 2 percent gives a delta of 1.00.
            delta = base * value / 100;
        }
        // With that delta, a sell parent gives +1.00 and a buy parent gives -1.00.
        return jfix.OrderUtil.isSell(side) ? delta : -delta;
    }
}
