/*
 * Orders table of the blotter orders panel, with its own hotkey manager scoped to blotter orders.
 * A popup trigger on a single removable order opens the controller's popup handler; every other
 * case falls back to the inherited popup. Ticker and custom menus are built for the account of the
 * controller's model. Sorting is reported as impossible and drag and drop is left without setup.
 */
package feature.blotter;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.CustomTable;
import jclient.TablePopupHandler;
import jclient.popup.TickerPopupMenu;

import pelbetec.ArHotkey;
import pelbetec.HotkeyEntry;
import pelbetec.HotkeyList;
import pelbetec.HotkeyMgr;
import pelbetec.ShowHotkeyPopup;
import pelbetec.selection.Context;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.HotkeyScope;

public class OrdersPanel$OrdersTable extends CustomTable {
		private HotkeyMgr m_hotkeyMgr = new OrdersHotkeyMgr(this, HotkeyScope.BLOTTER_ORDERS);
		final BlotterOrdersPanel owner;
		
		@Override
		public HotkeyMgr hotkeyMgr() {
			return m_hotkeyMgr;
		}
    
		public OrdersPanel$OrdersTable(BlotterOrdersPanel ordersPanel, OrdersPage page) {
			super(page);
			owner = ordersPanel;
		}

		@Override
		protected void onPopupTrigger(MouseEvent e) {
			 // The order popup is offered only when exactly one row is selected; multi-row
			 // selections get the inherited menu.
			 if (getSelectedRowCount() == 1) {
				 ColumnRow row = owner.getRowAt(getSelectedRow());

				 // A null row, a row without an order or a non-removable order also falls through
				 // to the inherited popup.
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

		@Override
		public boolean sortingPossible() {
			return false;
		}
	

		/**
		 * The hotkeys of a blotter orders table, kept under the table's hotkey scope: the user's bindings
		 * of the actions the hotkey list offers the blotter window (BIT_4194304), and Ctrl+H for the
		 * hotkey popup.
		 */
		static class OrdersHotkeyMgr extends HotkeyMgr {

			final OrdersPanel$OrdersTable table;

			OrdersHotkeyMgr(OrdersPanel$OrdersTable table, ConfigKind scope) {
				super(scope);
				this.table = table;
			}

			@Override
			public void addDefaultHotkeys() {
				// Without settings or a user hotkey manager no default hotkeys are added.
				HotkeyMgr user = AppContext.getSettings() == null ? null : AppContext.getSettings().getHotkeyMgr();
				if (user == null) {
					return;
				}
				HotkeyList blotter = new HotkeyList(HotkeyList.BIT_4194304, false);
				blotter.rebuild();
				ArHotkey bound = user.getHotkeys();
				// Each user binding is checked against every blotter entry and copied when the
				// action classes match exactly, so a subclass of a listed action is not copied; a
				// binding matching two entries reaches addHotkeyChecked twice.
				for (int i = 0; i < bound.size(); i++) {
					for (Object entry : blotter) {
						if (((HotkeyEntry) entry).getActionClass() == bound.getHotkey(i).getAction().getClass()) {
							addHotkeyChecked(bound.getHotkey(i));
						}
					}
				}
			}

			@Override
			public void registerHotkeys() {
				addHotkeyFor(KeyEvent.VK_H, InputEvent.CTRL_MASK, ShowHotkeyPopup.class);
			}
		}
}
