package belvalio;

/**
 * How the prices of an order default are shown.
 */
public interface IPriceFormatter {

    /** Prices shown as they are. */
    IPriceFormatter DEFAULT = new PriceFormatRule();

    /** True when prices are shown unchanged. */
    boolean isDefault();
}
