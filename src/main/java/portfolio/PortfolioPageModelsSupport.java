package portfolio;

/**
 * What the portfolio page knows about investing through account models.
 */
public class PortfolioPageModelsSupport {

    /** How an amount is invested: the strategy that spreads it over the accounts. */
    public enum InvestmentType {
        /** Into a model, by amounts per account. */
        MODEL,
        /** Into a model, by percents of the total. */
        MODELPCT,
        /** Into the model portfolio, by value or by percent of the model's value. */
        MODELPORT,
        /** Divested from one symbol of an account. */
        AC,
        /** Into one symbol of one account. */
        SINGLE;

        /** The origin the orders of such an investment are placed under. */
        public trader.order.WindowType source() {
            // Only AC divests, so only its orders are placed as DIVESTMENT; every other type,
            // SINGLE included, uses INVESTMENT.
            return this == AC ? trader.order.WindowType.DIVESTMENT : trader.order.WindowType.INVESTMENT;
        }
    }
}
