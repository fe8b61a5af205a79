package feature.blotter;

import java.awt.event.MouseEvent;

import jclient.ColumnRow;
import jclient.CustomTable;
import jclient.TablePopupHandler;
import jclient.popup.TickerPopupMenu;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.configuration.data.HotkeyScope;

public class OrdersPanel$OrdersTable extends CustomTable {
		/**
		 * Hotkeys on this table use the blotter orders scope.
		 */
		private HotkeyMgr m_hotkeyMgr = new OrdersPanel$OrdersTable$1(this, HotkeyScope.BLOTTER_ORDERS);
		final BlotterOrdersPanel owner;
		
		@Override
		public HotkeyMgr hotkeyMgr() {
			return m_hotkeyMgr;
		}
    
		public OrdersPanel$OrdersTable(BlotterOrdersPanel ordersPanel, OrdersPage page) {
			super(page);
			owner = ordersPanel;
		}

		/**
		 * With exactly one selected removable order, shows the blotter controller's menu instead
		 * of the table's default popup, and in every other case falls back to the default.
		 */
		@Override
		protected void onPopupTrigger(MouseEvent e) {
			 if (getSelectedRowCount() == 1) {
				 ColumnRow row = owner.getRowAt(getSelectedRow());

				 if (row != null && row.getOrder() != null && row.getOrder().isRemovable()) {
					 BlotterOrdersPanel.getController(owner).getPopupHandler().show(owner, e);
					 return;
				 }
			 }
			 super.onPopupTrigger(e);
		}

		@Override
		protected TickerPopupMenu createTickerPopupMenu() {
			return TickerPopupMenu.create(this, BlotterOrdersPanel.getController(owner).getModel().getAccount(), Context.BLOTTER_ORDERS_PANEL);
		}

		@Override
		protected void initDragAndDrop() {
			// Nothing to do
		}
		
		@Override
		protected TablePopupHandler createCustomMenu() {
			return new TablePopupHandler(control(), BlotterOrdersPanel.getController(owner).getModel().getAccount());
		}

		/**
		 * Sorting is turned off for this table.
		 */
		@Override
		public boolean sortingPossible() {
			return false;
		}
	}
