package feature.customerpanel;

import jtable.basic.ColumnDescriptor;
import jtable.basic.TableItem;

/**
 * An item of the customer panel's list: the security type shown next to a symbol.
 */
public class TypeItem extends TableItem {
    private final IdSet panel;

    public TypeItem(String settingId, ColumnDescriptor column, IdSet panel) {
        super(settingId, column);
        // The owning panel is kept so that code holding only the item can reach its panel.
        this.panel = panel;
    }

    /** The customer panel the item belongs to. */
    public IdSet getPanel() {
        return panel;
    }
}
