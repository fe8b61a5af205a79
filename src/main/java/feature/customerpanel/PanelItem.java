package feature.customerpanel;

/**
 * An element of the customer panel, known by its name.
 */
public interface PanelItem {

    /**
     * The name is what the settings save and what rebuilds the item on load.
     */
    String getName();

    void setName(String name);

    /** The component that shows this item in the panel. */
    TradeWindow createComponent(FormattedValueColumn column, IdSet panel);
}
