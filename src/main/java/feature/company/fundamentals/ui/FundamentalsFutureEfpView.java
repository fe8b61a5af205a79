/*
 * Shows the fundamentals futures EFP rows in a scrolling CustomTable that gives each row an
 * instrument context menu. The view builds the table with itself as owner and tears it down in
 * dispose. The table owns a selection provider and a popup menu built on that provider, turns drag
 * and drop off, and releases both after its superclass when destroyed.
 */
package feature.company.fundamentals.ui;

import java.awt.Point;
import javax.swing.JScrollPane;

import feature.company.fundamentals.logic.FundamentalsContext;

import jclient.ClientControl;
import jclient.ColumnRow;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.InstrumentPopupMenu;
import jclient.page.PageTable;
import pelbetec.selection.SelectionProvider;

/**
 * The futures EFP view of the fundamentals page: a table of the futures EFP rows of the contract.
 */
class FundamentalsFutureEfpView extends FundamentalsCard {
	private final FutureEfpTable table;

	FundamentalsFutureEfpView(FundamentalsContext context) {
		super(context);
		// The client control is the shared one from ClientControl.get(), passed straight on to
		// CustomTable.
		table = new FutureEfpTable(this, ClientControl.get());
		add(new JScrollPane(table));
	}

	FutureEfpTable getTable() {
		return table;
	}

	@Override
	void dispose() {
		// The table, with its selection provider and popup, is destroyed before the card's own
		// teardown runs.
		table.destroy();
		super.dispose();
	}

	static class FutureEfpTable extends CustomTable implements PageTable {
		private final InstrumentPopupMenu m_popupMenu;
		/**
		 * Field initialisers run after super(clientControl) returns, so control() and getContext()
		 * must already work. m_popupMenu uses this provider, so the provider must be created first.
		 */
		private final SelectionProvider m_selectionProvider = new SelectionProvider(
				control().selectionManager().getChannel(), getContext(), this);
		final FundamentalsFutureEfpView owner;

		FutureEfpTable(FundamentalsFutureEfpView view, ClientControl clientControl) {
			super(clientControl);

			owner = view;
			m_popupMenu = new InstrumentPopupMenu(hotkeyMgr(), this.m_selectionProvider);
		}

		@Override
		protected void initDragAndDrop() {
			// Drag and drop is disabled for this table
		}

		@Override
		protected void handleRightClick(int row, Point screenPos) {
			// Selects the clicked row first so the menu acts on it.
			setRowSelectionInterval(row, row);

			// The row is taken from the page model by its index; only its instrument decides
			// whether a menu appears.
			ColumnRow fe = page().getRow(row);
			Instrument2 instr = fe.getInstrument();
			// Rows without an instrument get no menu.
			if (instr == null) {
				return;
			}

			mainWin().contextMenu().prepare(fe, getContext(), m_popupMenu.getActions());
			m_popupMenu.show(this, instr, screenPos);
		}

		@Override
		public void destroy() {
			// The superclass is torn down first, then the selection provider and the popup this table
			// owns.
			super.destroy();

			m_selectionProvider.destroy();
			m_popupMenu.destroy();
		}
	}
}
