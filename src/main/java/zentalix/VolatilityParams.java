package zentalix;

/**
 * The closing volatility the price-scan server answers for a conid (the values of the maps of
 * closing volatilities, by conid).
 */
public class VolatilityParams {
}
