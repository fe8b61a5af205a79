package feature.customerpanel;

/**
 * A customer panel element for a base-currency field of the account, such as its realized or
 * unrealized P&L, named by its language key.
 */
public class CurrencyFieldItem extends PanelComponentItem {
    /**
     * Kept apart from the name; CustomerPanelItems passes the same string as both key and label.
     */
    private final String key;

    public CurrencyFieldItem(String key, String label) {
        this.key = key;
        setName(label);
    }

    /** The language key of the field, which also says which value is shown. */
    public String getKey() {
        return key;
    }

    @Override
    public TradeWindow createComponent(FormattedValueColumn column, IdSet panel) {
        return new PnlColumn(column, this, panel);
    }
}
