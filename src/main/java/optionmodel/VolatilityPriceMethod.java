package optionmodel;

/**
 * Which quote a volatility price is taken from: the ask, the bid or the mid.
 */
public enum VolatilityPriceMethod {
    ASK, BID, MID
}
