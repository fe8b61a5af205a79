package jtable.basic;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * The header of the program's tables; subclasses add their own tooltips.
 */
public class JtsTableHeader extends JTableHeader {

    public JtsTableHeader(TableColumnModel columnModel) {
        // The header draws the columns of the given column model.
        super(columnModel);
    }
}
