package trader.olympiad;

/** The tick size of a contract, for comparing prices to within one tick. */
public interface ITick {

    /** Negative, zero or positive as the price is below, within or above the increment's tick. */
    int compare(double price, double priceIncrement);

    boolean isDifferent(double price, double priceIncrement);

    double getTickSize();
}
