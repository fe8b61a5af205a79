package trader.order.proc;

import jclient.Contract2;

/**
 * Rounds a price to a price increment: the given rounding, or the contract's tick when it is 0.
 * Double.MAX_VALUE (no price) stays as it is.
 */
public final class PriceRounder {
    private PriceRounder() {
    }

    /** Rounds to the nearest increment, or up to the next one when up is true. */
    public static double round(boolean up, Contract2 contract, double price, double rounding) {
        if (price == Double.MAX_VALUE || Double.isNaN(price))
            return price;
        // A positive rounding wins over the tick. With no contract the step is 0, which leaves the
        // price as it is.
        double step = rounding > 0 ? rounding : contract == null ? 0 : contract.getTickSize();
        if (step <= 0 || step == Double.MAX_VALUE)
            return price;
        double steps = price / step;
        // For example, 100.02 at step 0.05 is 2000.4 steps: ceil gives 2001 (100.05) and rint
        // gives 2000 (100.00). rint sends an exact half to the even step. The 1e-9 keeps a price
        // already on a step, whose quotient lands a hair above a whole number, from going up one
        // step.
        double rounded = (up ? Math.ceil(steps - 1e-9) : Math.rint(steps)) * step;
        // trims the binary noise the multiplication leaves
        return Math.round(rounded * 1e8) / 1e8;
    }
}
