package feature.spread;

/**
 * How the spread trader shows spreads; kept in its settings.
 */
public enum ISpreadDisplay {
    /**
     * The only value, so the settings combo box offers a single choice.
     */
    DEFAULT
}
