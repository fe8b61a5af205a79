package jclient;

import optionmodel.VolatilityPriceMethod;

/**
 * Returned by {@link Contract2#getPercentModel()}: the change of a contract's price since the
 * close, as a fraction of the close. Double.MAX_VALUE stands for no value.
 */
public class PercentModel {
    public static final PercentModel INSTANCE = new PercentModel();

    /**
     * The change of the price the method names (bid, ask or their midpoint) since the close; the
     * view it is shown in plays no part.
     */
    public double compute(Contract2 contract, VolatilityPriceMethod method, TopView view) {
        ContractQuote quote = contract != null ? contract.getQuote() : null;
        if (quote == null) {
            return Double.MAX_VALUE;
        }
        double price;
        if (method == VolatilityPriceMethod.BID) {
            price = quote.getBid();
        } else if (method == VolatilityPriceMethod.ASK) {
            price = quote.getAsk();
        } else {
            // Any method other than BID or ASK, null included, takes the midpoint. It needs both
            // sides: bid 9.90 and ask 10.10 give 10.00, and a missing side gives no value.
            price = isValid(quote.getBid()) && isValid(quote.getAsk()) ? (quote.getBid() + quote.getAsk()) / 2 : Double.MAX_VALUE;
        }
        double close = quote.getClosePrice();
        // A zero close is refused because the division below would have no usable result.
        if (!isValid(price) || !isValid(close) || close == 0) {
            return Double.MAX_VALUE;
        }
        // E.g. price 10.50 against a close of 10.00 gives 0.05.
        return (price - close) / close;
    }

    private static boolean isValid(double price) {
        return trader.common.ScannerLayoutKind.isValid(price);
    }
}
