package feature.configure.data_holders.layout;

/**
 * A page of the layout configuration that lists the columns of a layout: those of its market data
 * row and those of its order row. The search finds the page in the configuration window and marks
 * it hidden when the feature it belongs to is off.
 */
public interface ChartTimeSalesKind {

    /** The columns of the market data row. */
    LayoutSetting marketDataSetting();

    /** The columns of the order row. */
    LayoutSetting orderSetting();

    /**
     * True hides the page while its feature is off.
     */
    void markHidden(boolean hidden);
}
