/*
 * Profilable table tied to a news table. It reads row values from column 0 of the news table's
 * model, scrolls in steps of 20 and asks for max-width adjustment.
 */
package feature.rss.newswire;

import javax.swing.table.TableColumnModel;

import belvalio.IContentProvider;

import jtable.basic.ColumnedTableModel;

import trader.common.ui.ProfilableJtsTable;

class BaseNewsWireTablePanel$6 extends ProfilableJtsTable {
    final NewsTable newsTable;

    BaseNewsWireTablePanel$6( NewsTable newsTable, ColumnedTableModel model, TableColumnModel cm, IContentProvider profile, String tag,
            int[] visibleColumns) {
        super(model, cm, profile, tag, visibleColumns);
        this.newsTable = newsTable;
    }

    @Override
    public void lockView(int columnIndex) {
        // The base class locks the view first. The news table's popup appears only if the view did
        // end up locked and the model has rows; otherwise nothing is shown.
        super.lockView(columnIndex);   
        boolean isLocked = isViewLocked();
        if (!isLocked)
            return;                
        if (!NewsTable.modelOf( newsTable).hasRows())
            return;
        NewsTable.showPopupOf( newsTable);
    }

    @Override
    protected Object getRowValue(int row) {
        return NewsTable.modelOf( newsTable).getValueAt( row, 0);
    }

    @Override
    public int getPreferredScrollIncrement() {
        return 20;
    }
    
    @Override
    protected boolean adjustMaxWidth() {
        return true;
    }
}
