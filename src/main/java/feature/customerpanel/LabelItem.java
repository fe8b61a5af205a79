package feature.customerpanel;

import jtable.basic.ColumnDescriptor;
import jtable.basic.TableItem;

/**
 * An item of the customer panel's list: a label the user gives a row.
 */
public class LabelItem extends TableItem {
    /**
     * Fixed at construction; an item cannot be moved to another panel.
     */
    private final IdSet panel;

    public LabelItem(String settingId, ColumnDescriptor column, IdSet panel) {
        super(settingId, column);
        this.panel = panel;
    }

    /** The customer panel the item belongs to. */
    public IdSet getPanel() {
        return panel;
    }
}
