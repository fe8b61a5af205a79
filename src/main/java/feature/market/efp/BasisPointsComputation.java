package feature.market.efp;

import belvalio.DisplayType;

/**
 * Converts between the price of an EFP and its basis points over the underlying price: the price
 * as a share of the underlying, over the days left to expiry, as an annualized rate (simple) or
 * a compound rate. Double.MAX_VALUE stands for no value.
 */
public class BasisPointsComputation {
    private static final double DAYS_PER_YEAR = 365.0;
    private static final double BASIS_POINTS = 10000.0;

    private final double price;
    private final int days;
    private final DisplayType type;

    public BasisPointsComputation(double price, int days, DisplayType type) {
        this.price = price;
        this.days = days;
        this.type = type;
    }

    /** Whether an order of the type can be priced from the computation: a limit-priced one needs its price and days. */
    public boolean isReady(syvivio.OrderType type) {
        // Only limit-priced types need the price and days; a null type counts as one that needs
        // them.
        if (type != null && !type.hasLimitPrice()) {
            return true;
        }
        return price != Double.MAX_VALUE && days > 0;
    }

    /** The basis points the price stands for over the underlying price. */
    public double convert(double underlying) {
        // A zero underlying or no days would divide by zero, so both give no value.
        if (price == Double.MAX_VALUE || underlying == Double.MAX_VALUE || underlying == 0 || days <= 0) {
            return Double.MAX_VALUE;
        }
        double ratio = price / underlying;
        double years = days / DAYS_PER_YEAR;
        if (type == DisplayType.COMPOUND_RATE) {
            return (Math.pow(1 + ratio, 1 / years) - 1) * BASIS_POINTS;
        }
        // Example: price 2, underlying 100, 73 days gives a ratio of 0.02 over 0.2 years, which is
        // 1000 bp simple or (1.02^5 - 1) × 10000 ≈ 1040.8 bp compound.
        return ratio / years * BASIS_POINTS;
    }

    /** The price that the basis points stand for over the underlying price. */
    public double toPrice(double basisPoints, double underlying) {
        if (basisPoints == Double.MAX_VALUE || underlying == Double.MAX_VALUE || days <= 0) {
            return Double.MAX_VALUE;
        }
        double rate = basisPoints / BASIS_POINTS;
        double years = days / DAYS_PER_YEAR;
        if (type == DisplayType.COMPOUND_RATE) {
            return (Math.pow(1 + rate, years) - 1) * underlying;
        }
        // The inverse of convert: 1000 bp simple over 0.2 years on 100 gives back 2, and 1040.8 bp
        // compound gives (1.104081^0.2 - 1) × 100 ≈ 2.
        return rate * years * underlying;
    }
}
