package portfolio.model;

/**
 * The context of the portfolio transfer wizard, which its pages share.
 */
public class AppContext {
    /** Guard flag read throughout the portfolio model; false by default. */
    public static boolean DEBUG;
}
