package jcolumn;

import java.util.Comparator;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.sort.SortSpec;

import jfix.TrailingKey;

import ji18n.Language;

/**
 * Order column showing the key of the order's last acknowledgement; rows sort in the order the
 * acknowledgements came.
 */
public class TrailingKeyColumn extends NonEditableOrderColumn {
    /**
     * Built on the first sort request; transient, so it is not serialized with the column.
     */
    private transient Comparator comparator;

    public TrailingKeyColumn() {
        super(3599, ColumnCategory.IDENTIFIER);
        m_title = Language.get("Ack_Key");
        m_tooltip = Language.get("Ack_Key_Tip");
    }

    /** The acknowledgement key of the row's order; null when there is none yet. */
    public static TrailingKey getTrailingKey(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        // Null when the order has no attributes or no key yet.
        return order == null || order.getAttributes() == null ? null : order.getAttributes().getTrailingKey();
    }

    @Override
    public Object getValue(ColumnRow row) {
        TrailingKey key = getTrailingKey(row);
        return key == null ? null : key.getText();
    }

    @Override
    public Comparator getComparator(SortSpec spec) {
        // Built once; later calls return the same comparator whatever the spec.
        if (comparator == null) {
            comparator = new TrailingKeyComparator(this);
        }
        return comparator;
    }
}
