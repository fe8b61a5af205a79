package feature.company.fundamentals.ui;

import java.awt.Point;

import jclient.ClientControl;
import jclient.ColumnRow;
import jclient.Instrument2;
import jclient.RowLocation;
import jclient.page.PageTable;

import jcolumn.Column;
import jcolumn.LayoutKind;
import jcolumn.TickerColumns;

import scanner.Columns;
import scanner.ScannerColumnRow;
import scanner.ScannerModel;
import scanner.ScannerTable;

/**
 * Scanner table for the similar products page. It puts the fundamentals screen columns first,
 * hides three fixed column ids from both the filter and ticker column sets, and opens an
 * instrument popup on right click.
 */
class FundamentalsScannerView$FundamentalsScannerTable extends ScannerTable implements PageTable{
	final SimilarProductsPanel owner;
	public FundamentalsScannerView$FundamentalsScannerTable(SimilarProductsPanel panel, ClientControl control,
			ScannerModel model) {
		super(control, model);
		owner  = panel;
	}

	protected void adjustTickerColumns(TickerColumns tickerCols) {
		// The position advances only when a listed column is found, so for the list a, b, c with b
		// absent, a moves to 0 and c to 1.
		int position = 0;
		int columns[];
		int i = (columns = LayoutKind.FUNDAMENTALS_SCREEN_COLUMNS).length;
		for (int k = 0; k < i; k++) {
			int columnId = columns[k];
			Column column = tickerCols.findColumn(columnId);
			if (column != null)
				tickerCols.moveColumn(column, position++);
		}
	}

	/**
	 * A null column set is left alone; the same three ids are hidden here as in hideTickerColumns.
	 */
	protected void hideFilterColumns(Columns filterCols) {
		if (filterCols == null)
			return;
		filterCols.hide(78);
		filterCols.hide(76);
		filterCols.hide(77);
	}

	protected void hideTickerColumns(TickerColumns tickerCols) {
		if (tickerCols == null)
			return;
		tickerCols.hideColumn(78);
		tickerCols.hideColumn(77);
		tickerCols.hideColumn(76);
	}

	@Override
	protected void handleRightClick(int row, Point screenPos) {
		// The clicked row is selected first so the popup acts on the row the user sees
		// highlighted.
		setRowSelectionInterval(row, row);
		ColumnRow fe = page().getRow(row);
		if (fe instanceof ScannerColumnRow) {
			return;
		}

		// The row is located by the scanner mode and row index before the popup opens; rows
		// without an instrument get no popup.
		RowLocation evt = new RowLocation(this.m_control.scannerSettings().getMode(), row);
		loc(page().locate(evt.getKey()));
		Instrument2 instr = fe.getInstrument();
		if (!Instrument2.isNone(instr)) {
			scannerPopup().show(this, instr, screenPos);
		}
	}
}
