/*
 * Header renderer that shows a sort-order icon for a column that is one of the first three sort
 * keys of an ExecTableModel. Each level has its own ascending and descending icon. Other models
 * and unsorted columns get no icon, and the font comes from the UI settings.
 */
package talrenex;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import jclient.AppContext;

import trader.common.ImageCatalog;

import trader.common.Icon2;

import obtator.trader.common.MessageIcon;

public class SortIconColumn extends jcolumn.sort.SortHeaderRenderer {

    public static final SortIconColumn INSTANCE = new SortIconColumn();

    protected SortIconColumn() {
        super();
    }

    @Override
    public Icon getIcon(JTable table, int idx, int row, int col) {
        TableModel model = table.getModel();
        if( !(model instanceof ExecTableModel) ) {
            return null;
        }
        ExecTableModel rm = (ExecTableModel)table.getModel();
        // The row argument serves as the index into the model's column list.
        ColumnInfo columnInfo = rm.getColumns().getColumn(row);
        if (columnInfo == null) {
            return null;
        }
        // Sort levels are checked in the order 1, 2, 3 and the first match wins, so a column held
        // at two levels shows the lower level's icon.
        ExecSortKey sk = rm.getSortKey(1);
        if (sk.getColId() == columnInfo.getColId()) {
            return resolveIcon(
                    sk.isAscending() ? ImageCatalog.SORT1_ASC : ImageCatalog.SORT1_DESC);

        }

        sk = rm.getSortKey(2);
        if (sk.getColId() == columnInfo.getColId()) {
            return resolveIcon(
                    sk.isAscending() ? ImageCatalog.SORT2_ASC : ImageCatalog.SORT2_DESC);
        }

        sk = rm.getSortKey(3);
        if (sk.getColId() == columnInfo.getColId()) {
            return resolveIcon(
                    sk.isAscending() ? ImageCatalog.SORT3_ASC : ImageCatalog.SORT3_DESC);
        } else {
            return null;
        }
    }

    private Icon resolveIcon(final Icon2 icon) {
        // With a null background, which this class always returns, the plain icon is used. A
        // subclass returning a colour gets a tinted icon, and the icon must then be a MessageIcon
        // or the cast fails.
        return this.getBackground() != null?((MessageIcon)icon).getIcon( this.getBackground() ): icon.getIcon();
    }

    @Override
    protected Font getFont(JTable table) {
        return AppContext.getInstance().getUiSettings().getTableFont();
    }

    /**
     * Subclasses override this to supply a background for icon tinting.
     */
    protected Color getBackground() {
        return null;
    }
}
