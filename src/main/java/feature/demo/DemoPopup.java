package feature.demo;

/**
 * The popups a demo session shows when a tool is first opened.
 */
public enum DemoPopup {
    /**
     * The names build the message keys "Demo_" plus name, so renaming one needs a new translation.
     */
    CHART,
    FUNDAMENTALS,
    GENERAL_NEWS,
    MARKET_DEPTH
}
