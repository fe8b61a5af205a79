package trader.rebalance;

/**
 * The net liquidation values and positions of the advisor's accounts; Double.MAX_VALUE stands for
 * a value that is not known.
 */
public interface NlvProvider {

    /**
     * Double.MAX_VALUE means unknown, so callers check for it before using the value in
     * arithmetic.
     */
    double getNetLiquidation(String account);

    /** The position of the account in the currency pair (such as "EUR.USD"). */
    double getPosition(String currencyPair, String account);

    /** The position of the account in the contract of the conid on the exchange. */
    double getPosition(int conid, String exchange, String account);
}
