/*
 * Table row for one stock-loan position, identified by the position's id. It stores that id in its
 * attribute set when constructed and marks itself as a stock-loan row with custom rendering. For
 * Column cells it applies only the column style, except in a small set of columns that use the
 * inherited rendering. Rows are ordered by the sort key of their contract, while equality compares
 * position ids.
 */
package jclient.page;

import feature.description.Description;
import feature.slb.SlbPosition;

import norrivio.Attributes;
import norrivio.attribs.slb.SLBPositionID;

import java.awt.Component;

import jclient.Contract2;
import jclient.ColumnRow;
import jclient.ContractRow;
import jclient.CustomRow;
import jclient.TablePage;

import jcolumn.Column;

import jtable.basic.IColumn;
import jtable.jtsrow.JtsTable;

public class SlbPositionRow extends ContractRow implements CustomRow {
	/**
	 * Holds the position id under SLBPositionID; it is set once, in the constructor.
	 */
	private final Attributes attributes= new Attributes();
	private SlbPosition positionSource;
	
	@Override
	public boolean isStockLoanRow() {
		return true;
	}

	public SlbPosition getPositionSource() {
		return positionSource;
	}
	
	
	public SlbPositionRow(final TablePage table,
			final SlbPosition positionSource) {
		super(table);
		this.positionSource = positionSource;
		// positionSource must be non-null, since its id is read right away.
		attributes.put(
				SLBPositionID.class, 
				this.positionSource.getId());
	}
	
	@Override
	public int getSortGroup() {
		return 10;
	}

	@Override
	public Description getDescription() {
		return null;
	}

	@Override
	public void configureRenderer(
			JtsTable table, 
			IColumn column, 
			Component tableCellRenderer,
			boolean selected, 
			boolean bod) {
		// Columns that are not Column instances always use the inherited rendering.
		if( !(column instanceof Column) ) {
			super.configureRenderer(table, column, tableCellRenderer, selected, bod);
			return;
		}
		
		final Column pc = (Column)column;
		final int columnId = pc.getId();
		
		if (! isEditableColumn(columnId)) {
			pc.applyStyle(tableCellRenderer);
			return;
		}
		
		super.configureRenderer(table,column,tableCellRenderer,selected, bod);
	}

	// columns that keep the default row rendering
	private boolean isEditableColumn(final int columnId) {
		switch (columnId) {
		case 1:
		case 14:
		case 17:
		case 431:
		case 437:
			return true;
		default: 
		}
		return false;
	}	
	
	@Override
	public int compareByPositionId(final ColumnRow other) {
		if( ! (other instanceof SlbPositionRow ) ) {
			throw new java.lang.ClassCastException();
		}
		Contract2 otherSec= ((SlbPositionRow)other).getContract();
		Contract2 sec= getContract();
		if( sec == null) {
			return (otherSec == null) ? 0 : 1;
		}
		if (otherSec == null) {
			return -1;
		}
		return sec.getSortKey().compareTo(otherSec.getSortKey());
	}

	@Override
	public boolean hasCustomRendering() {
		return true;
	}

	@Override
	public boolean equals(final Object other) {
		if( other == this ) return true;
		if( !(other instanceof SlbPositionRow) ) return false;
		// Two rows are equal when their positions have equal ids, whatever their contracts are.
		return positionSource.getId().equals(((SlbPositionRow)other).positionSource.getId());
	}
	
	@Override
	public int compareTo(final Object ob) {
		// The cast to ColumnRow means an argument that is not a row throws before the
		// SlbPositionRow check is reached.
		return compareByPositionId((ColumnRow)ob);
	}
	
}
