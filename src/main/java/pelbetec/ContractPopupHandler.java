/*
 * Opens the main frame's contract search popup just below the selected row of the current page's
 * quote table. apply picks a search context for the table and computes a screen position from the
 * selected cell. It prefills the popup with the first selected item's symbol when that item has a
 * contract, and with an empty string otherwise.
 */
package pelbetec;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.QuoteTable;
import jclient.SearchContext;
import pelbetec.selection.ComponentSelection;
import pelbetec.selection.SelectedItem;
import trader.common.hotkey.HotkeyEvent;

class ContractPopupHandler implements MultiSelectionHandler {
	final ComponentSelection selection;
	final AppContext client;
	final ContractSearchAction action;
	ContractPopupHandler( ContractSearchAction action, ComponentSelection selection, AppContext client) {
		this.action = action;
		this.selection = selection;
		this.client = client;
	}

	@Override
    public void apply( HotkeyEvent event, SelectedItem[] selectedItems) throws HotkeyException {
		final QuoteTable table = AppContext.getInstance().getPages().getCurrentPage().getTable();
		if( table != null ) {
			if( HotkeyAction.flag ==0  && this.selection == null ) {
				return;
			}
			final JTable jTable = (JTable)this.selection.getComponent();
			if( jTable != null ) {
				SearchContext settings;
				// With no selected items, the context comes from the table's selected row;
				// otherwise the search context registered for the whole table is used.
				if( selectedItems.length == 0) {
					final int selectedRow = jTable.getSelectedRow();
					settings = table.getSearchContext(selectedRow);
				} else {
					settings = AppContext.getInstance().getSearchContexts().forTable( table);
				}
				// The anchor is the bottom-left corner of the selected row's first cell, converted
				// from table coordinates into the main frame's coordinates.
				final Rectangle cellRect = jTable.getCellRect( jTable.getSelectedRow(), 0, true);
				final Point location = cellRect.getLocation();
				location.y += cellRect.height;
				final Point convertPoint = SwingUtilities.convertPoint( jTable, location, this.client.getMainFrame());
				String initialSymbol = "";
				if( selectedItems.length > 0 && ( HotkeyAction.flag !=0  || selectedItems[ 0].hasContract())) {
					initialSymbol = selectedItems[ 0].getContract().getSymbol();
				}
				this.client.getMainFrame().getContractSearchPopup().show( initialSymbol, settings, convertPoint.x, convertPoint.y);
			}
		}
	}
}
