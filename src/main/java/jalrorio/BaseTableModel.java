package jalrorio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a list of row objects.
 */
public abstract class BaseTableModel extends AbstractTableModel {

    protected final List m_rows = new ArrayList();

    public int getRowCount() {
        return m_rows.size();
    }

    /** The row object at the index, or null outside the rows. */
    public Object getRow(int row) {
        return row >= 0 && row < m_rows.size() ? m_rows.get(row) : null;
    }
}
