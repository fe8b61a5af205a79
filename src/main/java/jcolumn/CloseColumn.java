/*
 * Read-only market data column that shows a contract's close price, taken from its snapshot
 * records and drawn by the shared PriceTextRenderer. Sorting reads the numeric price from the same
 * snapshots. getCloseFields declares CLOSE_PRICE as the only snapshot field the column needs.
 */
package jcolumn;

import java.awt.Component;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import jclient.record.SnapshotMarketData;
import jclient.record.SnapshotRecord;

import jcolumn.model.SnapshotFieldsProvider;
import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

class CloseColumn extends SnapshotSortableTickerColumn
		implements SnapshotFieldsProvider, CellColoringColumn {
	private static final List closeFields = asList( new SnapshotMarketData[] { SnapshotMarketData.CLOSE_PRICE } );
	

	@Override
	public IColumn.CellColoringRule getCellColoringRule(Object value) {
		// The same rule is returned for every value, so a cell's value never changes how it is
		// coloured.
		return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
	}
	
	CloseColumn() {
		super( 24, 1234, ColumnCategory.MARKET_DATA);
		setFormat( 4);
	}
	
	@Override public boolean isEditable() {
		return false;
	}

	@Override public void prepareRenderer(ColumnedTableModel table, Object element, Component c, boolean selected, boolean cellHasFocus) {
		if (skipChecks || (c instanceof PriceTextRenderer) ) {
			( (PriceTextRenderer)c).updateEC( ( (ColumnRow)element).getContract() );
		}
		super.prepareRenderer(table, element, c, selected, cellHasFocus);
	}

	@Override
	public TableCellRenderer getRenderer( ColumnedTableModel table) {
		return PriceTextRenderer.getInstance();
	}
	
	@Override public void configure(AppContext m, Layout l, int x) {
		super.configure(m, l, 1 * 24);
		setTitle( Language.get("Close") );
		setTooltip( Language.get("Column_Tip_55") );
	}
	
	@Override
	public final Object getValue( ColumnRow cr ) {
		Contract2 contract = cr.getContract();
		// Rows with an empty contract show a blank cell instead of reading snapshots.
		if (!skipChecks && Contract2.isEmpty( contract) ) {
			return null;
		}
		return contract.getSnapshots().getRecord( cr.getSnapshotKey() ).getFormattedValue();
	}

	@Override public boolean isPriceColumn() { return true; }

	@Override protected double getSortValue( ColumnRow row ) {
		// A missing price defaults to Double.MAX_VALUE, so it sorts after every real price in
		// ascending order. For example, an empty contract or an invalid record yields MAX_VALUE,
		// while a valid record priced 101.5 yields 101.5.
		double result = Double.MAX_VALUE;
		Contract2 ec = row.getContract();
		if (!skipChecks) {
			if (Contract2.isEmpty( ec )) {
				return result;
			}
		}
		SnapshotRecord record = ec.getSnapshots().getRecord( row.getSnapshotKeyFor( ec ) );
		if ( skipChecks || record.isValid() ) {
			result = record.getPrice();
		}
		return result;
	}

	public List getCloseFields() {
		return closeFields;
	}

}
