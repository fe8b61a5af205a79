package trader.option.combo;

/**
 * One leg of a payoff sparkline: a stock or option position at a price. Prices are replaced by
 * their rank among the combo's distinct prices, so payoffAt gives the leg's payoff shape at a
 * rank, in units of the leg's quantity per rank step.
 */
class PayoffLeg implements Comparable {
    private static final int STOCK = 0;
    private static final int CALL = 1;
    private static final int PUT = 2;

    private final boolean buy;
    private final double price;
    private final int kind;
    private final int quantity;
    /**
     * Stays 0 until setPriceIndex is called, so ranks must be set before payoffAt is used.
     */
    private int priceIndex;

    /** A stock leg bought or sold at the price, quantity in lots of 100 shares. */
    PayoffLeg(boolean buy, double price, int quantity) {
        this.buy = buy;
        this.price = price;
        this.kind = STOCK;
        this.quantity = quantity;
    }

    /** An option leg at the strike. */
    PayoffLeg(boolean buy, double strike, boolean put, int quantity) {
        this.buy = buy;
        this.price = strike;
        this.kind = put ? PUT : CALL;
        this.quantity = quantity;
    }

    double getPrice() {
        return price;
    }

    void setPriceIndex(int priceIndex) {
        this.priceIndex = priceIndex;
    }

    /** The leg's payoff at the price rank: a call gains above its strike, a put below it. */
    int payoffAt(int index) {
        // For example, a bought call ranked 2 with quantity 3 gives payoffAt(5) = (5 - 2) * 3 = 9
        // and payoffAt(1) = 0. Sold, it gives -9 and 0.
        int steps;
        switch (kind) {
        case CALL:
            steps = Math.max(0, index - priceIndex);
            break;
        case PUT:
            steps = Math.max(0, priceIndex - index);
            break;
        default:
            // Stock has no floor, so its payoff goes below zero under its price rank.
            steps = index - priceIndex;
            break;
        }
        int value = steps * quantity;
        return buy ? value : -value;
    }

    @Override
    public int compareTo(Object o) {
        // Legs are ordered by price alone, so sorting them gives the order for ranking. Any other
        // type fails the cast.
        return Double.compare(price, ((PayoffLeg) o).price);
    }
}
