package feature.customerpanel;

import jtable.basic.ColumnDescriptor;
import jtable.basic.TableItem;

/**
 * An item of the customer panel's list: the symbol of a contract the panel shows (its value is the symbol, looked up as a contract).
 */
public class TickerItem extends TableItem implements PanelItem {
    private final IdSet panel;

    public TickerItem(String settingId, ColumnDescriptor column, IdSet panel) {
        super(settingId, column);
        this.panel = panel;
    }

    /** The customer panel the item belongs to. */
    public IdSet getPanel() {
        return panel;
    }

    /** The item's name: its symbol. */
    public String getName() {
        // Name and value are one field, so renaming the item changes its symbol.
        return getValue();
    }

    public void setName(String name) {
        setValue(name);
    }

    /** A ticker column for the symbol; its contract is looked up when it starts. */
    public TradeWindow createComponent(FormattedValueColumn column, IdSet panel) {
        // Null means no contract yet; Level1Data fills it in once the lookup answers.
        return new TickerColumn2(column, this, panel, null);
    }
}
