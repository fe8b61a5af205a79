package trader.order.cross;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

/**
 * The rows of the cross order table: one CrossOrderRow per liquidity provider, and the total row.
 */
public class CrossTableModel extends ColumnedTableModel {

    /**
     * Rows are taken from the given column list.
     */
    public CrossTableModel(ColumnList columns) {
        super(columns);
    }

    /** Rows may be edited except while the cross order is being sent. */
    public boolean isEditingEnabled() {
        return !CrossContext.getInstance().isDisabled();
    }

    /** The names of the liquidity providers already chosen on a row. */
    public Set getAssignedProviderNames() {
        Set names = new HashSet();
        for (Iterator i = getRows().iterator(); i.hasNext();) {
            Object o = i.next();
            // Rows that are not cross order rows are skipped, so the model may hold other row
            // objects.
            if (!(o instanceof CrossOrderRow)) {
                continue;
            }
            CrossOrderRow row = (CrossOrderRow) o;
            // The total row and rows with no provider chosen yet add no name; the set keeps a
            // repeated name only once.
            if (!row.isTotal() && row.getLiquidityProvider() != null) {
                names.add(row.getProviderName());
            }
        }
        return names;
    }
}
