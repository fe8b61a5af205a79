package jcolumn;

import jtable.basic.MiscCellEditor;

import veldaren.BlankComboItem;
import veldaren.JTSDateCellEditor;
import veldaren.OpeningAuctionComboItem;
import veldaren.OutsideRthComboItem;
import veldaren.PreOpenComboItem;
import veldaren.TifComboBox;

/**
 * Builds the editors of the time in force column once the column is set up: the combo box with
 * its trading hours lines, and the date editor of dated orders.
 */
class TifEditorInitializer implements Runnable {
    final TIFColumn column;

    TifEditorInitializer(TIFColumn column) {
        this.column = column;
    }

    /**
     * Each run builds fresh editors and combo items and stores them on the column.
     */
    public void run() {
        // The combo is stored first because the cell editor below wraps this same instance.
        TifComboBox combo = TIFColumn.setTifCombo(column, new TifComboBox());
        TIFColumn.setComboEditor(column, new MiscCellEditor(combo, false));
        TIFColumn.setBlankItem(column, new BlankComboItem());
        TIFColumn.setOutsideRthItem(column, new OutsideRthComboItem());
        TIFColumn.setPreOpenItem(column, new PreOpenComboItem());
        TIFColumn.setOpeningAuctionItem(column, new OpeningAuctionComboItem());
        // Dated orders are edited with a date and time editor, not the combo.
        TIFColumn.setDateEditor(column, JTSDateCellEditor.newDateTimeEditorInstance());
    }
}
