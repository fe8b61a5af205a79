package feature.customerpanel;

import jtable.basic.ColumnDescriptor;
import jtable.basic.TableItem;

/**
 * An item of the customer panel's list: the symbol of a contract the panel shows (its value is the symbol, looked up as a contract).
 */
public class TickerItem extends TableItem {
    private final IdSet panel;

    public TickerItem(String settingId, ColumnDescriptor column, IdSet panel) {
        super(settingId, column);
        this.panel = panel;
    }

    /** The customer panel the item belongs to. */
    public IdSet getPanel() {
        return panel;
    }
}
