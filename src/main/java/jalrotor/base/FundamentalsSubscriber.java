package jalrotor.base;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * The header of an account table: its tooltip is the column's name, shown only while the window
 * is active.
 */
class FundamentalsSubscriber extends JTableHeader {

    private static final long serialVersionUID = 1L;

    final ExpandableTable owner;

    FundamentalsSubscriber(ExpandableTable owner, TableColumnModel columns) {
        super(columns);
        this.owner = owner;
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        // Null shows no tooltip, so none appears outside the active window.
        if (!TableViewBase.isInActiveWindow(e)) {
            return null;
        }
        int column = columnAtPoint(e.getPoint());
        if (column < 0) {
            return null;
        }
        String name = owner.getColumnName(column);
        // An empty name gives no tooltip rather than an empty one.
        return name == null || name.length() == 0 ? null : name;
    }
}
