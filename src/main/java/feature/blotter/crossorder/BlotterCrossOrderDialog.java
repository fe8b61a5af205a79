/*
 * Builds a non-modal dialog for turning a given order into cross orders, with a quote panel on
 * top, a vertical split between an orders table and a cross ticket panel, and a button bar below.
 * The constructor wires a selection controller to the orders table, registers a table-scoped
 * column layout listener, binds the OK action and then restores saved settings, while dispose
 * releases those resources once. Preview, transmit and accept each run a HistoryRequest over the
 * orders panel's orders when it has any, and otherwise hand a task to StringUtils.runLater.
 * updateCrossContainer sets or clears an order's cross container id and repaints just that order's
 * row, keeping the table selection.
 */
package feature.blotter.crossorder;

import feature.blotter.BlotterActions;
import feature.blotter.BlotterContent;
import feature.blotter.BlotterLayouts;
import feature.blotter.BlotterSettings2;
import feature.blotter.BlotterTable;
import feature.blotter.ScannerLayoutNewKind;
import feature.blotter.TicketManager;

import norrivio.attribs.blotter.OmsCrossContainerId;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JSplitPane;

import jclient.AppContext;
import jclient.DialogTarget;
import jclient.LayoutListener;
import jclient.Order;
import jclient.OrderCreator;
import jclient.WindowUtil;

import jcolumn.Column;
import jcolumn.ColumnCategory;
import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.selection.ChildRegistry;
import pelbetec.selection.Context;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionProvider;

import ji18n.Language;

import belvalio.WindowGroup;

import jtable.layout.LayoutScope;
import jtable.layout.LayoutTable;
import jtable.layout.TableScope;

import veldaren.ButtonSizer;
import veldaren.SettingsDialog;
import veldaren.SplitPanel;

import jutils.StringUtils;

import trader.action.ConfigureAction;
import trader.common.AttachedToolBar;
import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.data.table.InputAccepter;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;
import trader.order.entry.OrderTicketConfig;
import trader.tab.TradeWindow;
import obtator.jutils.AppFlags;

public class BlotterCrossOrderDialog extends SettingsDialog implements BlotterSettings2, ListFactory {
	private static final String TITLE = "Blotter Cross Order Dialog";
	private static final Dimension DEFAULT_SIZE = new Dimension(900, 600);
	/**
	 * Passed to the SplitPanel constructor as its divider argument.
	 */
	private static final int SPLIT_DIVIDER = 200;

	private final TradeWindow tab;
	private final SplitPanel splitPane;
	private final trader.common.quote.QuotePanel quotePanel;
	private final CrossOrdersPanel orderPanel;
	private final CrossTicketPanel ticketPanel;
	private final CrossButtonBar buttonBar;
	private final CrossHotkeyHandler hotkeyHandler = new CrossHotkeyHandler(this);
	private final CrossOrderDialog$CrossOrderHotkeyMgr hotkeyMgr = new CrossOrderDialog$CrossOrderHotkeyMgr();
	private final Order order;
	private final BlotterContent content;
	private final pelbetec.selection.SelectionController selectionContext;
	private final LayoutListener layoutListener = new CrossLayoutListener(this, null, this);
	private final trader.order.OrderListener orderListener = new CrossOrderListener(this);
	/**
	 * Set by the first dispose() call so the panels and listeners are released at most once, even
	 * if dispose() runs again.
	 */
	private boolean disposed;
	private final ScannerLayoutNewKind blotterState = new ScannerLayoutNewKind();
	private final TicketManager blotterSource = new CrossBlotterSource(this);
	/**
	 * Static, so one instance is shared by all dialogs; it only saves and restores the orders
	 * table selection around a row update.
	 */
	private static final jtable.basic.TableSelectionState tableRefresher = new jtable.basic.TableSelectionState();

	/**
	 * Returns a toolbar holding a single configure action with its tooltip and icon.
	 */
	AttachedToolBar buildHotkeyActions() {
		ConfigureAction tab_action = BlotterActions.createAction(ActionTags.CONFIGURE_ACTION.key(), null);
		tab_action.setTooltip(ActionTags.CONFIGURE_TOOLTIP.text());
		tab_action.setIcon(ImageCatalog.CONFIGURE);
		return AttachedToolBar.createEmpty(new ConfigureAction[] { tab_action }, true, false);
	}

	private static AppContext getClientSession() {
		return AppContext.getInstance();
	}

	public BlotterCrossOrderDialog(TradeWindow tradeWindow, Order order, BlotterContent content) {
		// The superclass gets the session, the fixed title constant, the owning trade window, the
		// localized cross order title and false.
		super(getClientSession(), TITLE, tradeWindow, getClientSession().localize(ActionTags.CROSS_ORDER_TITLE.text()), false);

		this.tab = tradeWindow;
		this.order = order;
		this.content = content;

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Created before the panels: bindTableSelection later registers the orders table with it,
		// getSelectionProvider exposes it, and resolveSelection stamps it on replaced items.
		selectionContext = new pelbetec.selection.SelectionController(hotkeyHandler, Context.BLOTTER_CROSS_ORDER);

		// setup the layout listener, so that it would receive TABLE
		// scoped column layout change
		layoutListener.setLayoutId(BlotterLayouts.MAIN.getLayout().getId());
		// be notified if user changes the column layout configuration
		getClientSession().getLayoutSettings().getColumnLayouts().addListener(LayoutScope.TABLE, true, layoutListener, new LayoutChangeHandler(this));

		// quote panel
		OrderTicketConfig config = getClientSession().getConfig().getOrderConfig().getTicketConfig();
		// The quote panel shares the dialog's hotkey handler and uses the order ticket config from
		// the session.
		quotePanel = new trader.common.quote.QuotePanel(getClientSession(), this, config, InputAccepter.DEFAULT,
				hotkeyHandler);

		// orders panel
		orderPanel = new CrossOrdersPanel(this, orderListener, order);

		// panel to build the cross orders
		ticketPanel = new CrossTicketPanel(this, orderListener, order);

		// split between the orders and the cross order tickets
		splitPane = new SplitPanel(this, JSplitPane.VERTICAL_SPLIT, orderPanel, ticketPanel, SPLIT_DIVIDER);

		// buttons panel
		buttonBar = new CrossButtonBar(this);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(quotePanel, BorderLayout.NORTH);
		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(buttonBar, BorderLayout.SOUTH);

		// Must run after buttonBar and ticketPanel exist, because it reads the buttons of both.
		layoutButtons();

		// The quote panel starts on the symbol of the order the dialog was opened with.
		updateQuotePanel(order);
		// Registers the orders table with the selection controller and selects its first row.
		bindTableSelection();

		getSelectionProvider().addListener(new FieldValue(this));

		SwingUiUtils.bindOkAction(this, new ResolvedValue(this));

		// Runs last, so the split state and window bounds are restored only after every component
		// has been added.
		loadSettings();

		if (debugFlag != 0)
			AppFlags.flowFlag ^= true;
	}

	@Override
	public Dimension getDefaultDimension() {
		return DEFAULT_SIZE;
	}

	@Override
	public void loadSettings() {
		super.loadSettings();
		// The split panel applies its stored state before WindowUtil restores the window.
		splitPane.applySettings();
		WindowUtil.restore(this);

	}

	@Override
	public void saveSettings() {
		super.saveSettings();
		// Mirror of loadSettings: the split panel collects its current state to be stored.
		splitPane.scrapeSettings();
	}

	@Override
	public void dispose() {
		// When debugFlag is non-zero nothing is released, but super.dispose() still runs.
		if (debugFlag == 0) {
			if (!disposed) {
				// Set before releasing, so a dispose() call made during release skips this block.
				disposed = true;
				// release resources
				quotePanel.destroy();
				selectionContext.destroy();
				ticketPanel.release();
				orderPanel.release();
				buttonBar.release();
				// cancel listeners
				layoutListener.destroy();
			}
		}
		super.dispose();
	}

	/**
	 * Puts the current order of the orders table in place of the selection when nothing is selected or the
	 * selected order is a cross order.
	 *
	 * @param registry
	 */
	private ChildRegistry resolveSelection(ChildRegistry registry) {
		// Only the first item is examined. For example, a registry whose first item is a non-cross
		// order comes back unchanged, while an empty one is replaced by the orders panel's
		// selected order.
		SelectedItem[] items = registry.getItems();
		Order selected;
		if (debugFlag == 0) {
			if (items.length == 0)
				selected = null;
			else
				selected = items[0].getOrder();
		} else {
			selected = items[0].getOrder();
		}
		if (debugFlag == 0) {
			if (selected != null) {
				if (!selected.isCrossOrder()) {
					return registry;
				}

				selected = orderPanel.getSelectedOrder();
			} else {
				selected = orderPanel.getSelectedOrder();
			}
		}

		// If the orders panel has no selected order either, the original registry is returned,
		// even when it is empty.
		if (selected != null) {
			SelectedItem[] replaced = new SelectedItem[] { new SelectedItem(selected, null, selectionContext) };
			// The replacement has a single item but keeps the original source and target.
			registry = new ChildRegistry(replaced, registry.getSource(), registry.getTarget());
		}

		return registry;
	}

	private void bindTableSelection() {
		LayoutTable table = orderPanel.getTablePanel().getTable();
		selectionContext.addTable(table);
		table.getSelectionModel().setSelectionInterval(0, 0);
	}

	private void updateQuotePanel(Order order) {
		String symbol = order.getSymbol();
		quotePanel.setSymbol(symbol);
	}


	private List getOrders() {
		return orderPanel.getOrders();
	}

	/**
	 * send the cross order
	 */
	private void submitOrder(Order order, trader.order.OrderListener listener) throws CrossOrderException {
		// The reference order is found in the order cache by the cross container id stored in this
		// order's attributes.
		long containerId = order.getAttributes().getCrossContainerId();
		Order refOrder = getClientSession().getOrderCache().findByContainerId(containerId);
		// When no reference order is found, an exception carrying the order's description is
		// thrown and nothing is submitted.
		if (StringUtils.isNull(refOrder)) {
			throw new CrossOrderException(
					ActionTags.CROSS_ORDER_NOT_FOUND.format(new String[] { order.describe(true) }));
		} else {
			OrderCreator creator = ticketPanel.createOrder(refOrder, order);
			// A null creator from the ticket panel ends the call silently, with no submission and
			// no exception.
			if (creator != null) {
				getClientSession().getOrderService().submit(order.getSymbol(), creator,
						new EndEventListener(this, refOrder, listener));
			}
		}
	}

	/**
	 * Mutates and returns the same layout: its options are disabled and, when debugFlag is zero,
	 * columns whose categories contain EXCLUDED are removed from both the primary and the
	 * secondary column sets.
	 */
	private Layout filterColumns(Layout layout) {
		layout.getOptions().setEnabled(false);

		// remove the columns of the excluded category
		boolean excluded = false;
		Iterator iterator;
		Column column;
		if (debugFlag == 0) {
			for (iterator = layout.getPrimaryColumns().getColumns().iterator(); iterator.hasNext();) {
				column = (Column) iterator.next();
				excluded = column.getCategories().contains(ColumnCategory.EXCLUDED);
				if (excluded) {
					layout.getPrimaryColumns().remove(column);
				}
			}

			for (iterator = layout.getSecondaryColumns().getColumns().iterator(); iterator.hasNext();) {
				column = (Column) iterator.next();
				excluded = column.getCategories().contains(ColumnCategory.EXCLUDED);
				if (excluded) {
					layout.getSecondaryColumns().remove(column);
				}
			}
		} else {
			iterator = layout.getPrimaryColumns().getColumns().iterator();
			if (iterator.hasNext()) {
				column = (Column) iterator.next();
				excluded = column.getCategories().contains(ColumnCategory.EXCLUDED);
			} else {
				iterator = layout.getSecondaryColumns().getColumns().iterator();
				excluded = iterator.hasNext();
			}
			if (excluded) {
				column = (Column) iterator.next();
				column.getCategories().contains(ColumnCategory.EXCLUDED);
			}
		}
		return layout;
	}

	public List getTicketRows() {
		return ticketPanel.getRows();
	}

	/**
	 * When debugFlag is zero, a null order or one that does not accept a cross container returns
	 * early with no change and no table refresh.
	 */
	public void updateCrossContainer(Order order, long containerId) {
		if (debugFlag == 0 && order == null)
			return;
		int state = order.acceptsCrossContainer() ? 1 : 0;
		if (debugFlag == 0) {
			if (state == 0)
				return;
			// Long.compare yields 0 only for Long.MAX_VALUE, which clears the attribute. Any other
			// id, for example 42, yields -1 and is stored.
			state = Long.compare(containerId, Long.MAX_VALUE);
		}
		// Long.MAX_VALUE clears the cross container id
		if (state == 0) {
			order.getAttributes().clear(OmsCrossContainerId.ATTRIBUTE);
			if (debugFlag != 0) {
				order.getAttributes().setCrossContainerId(containerId);
			}
		} else {
			order.getAttributes().setCrossContainerId(containerId);
		}

		// refresh the orders table
		tableRefresher.saveSelection(orderPanel.getTablePanel().getTable());

		BlotterTable model = orderPanel.getTablePanel().getModel();
		// The row is found by the order key, and only that single row is reported as updated.
		int row = model.indexOf(order.getOrderKey());
		model.fireTableRowsUpdated(row, row);

		tableRefresher.restoreSelection(orderPanel.getTablePanel().getTable());
	}

	private void showCrossConfirm(SymbolAddPanel pair,
			boolean transmit) {
		// The primary and secondary orders and the transmit flag are packaged into one task that
		// the cross order service executes.
		LayoutContext task = new LayoutContext(this, pair.getPrimary(),
				pair.getSecondary(), transmit);
		getClientSession().getCrossOrderService().execute(task);
	}

	private boolean canSubmit(SymbolAddPanel pair) {
		// When debugFlag is zero, the result is true only when neither order of the pair is
		// locked. Otherwise an error is shown and false is returned.
		boolean locked = pair.getPrimary().isLocked();
		if (debugFlag == 0) {
			if (!locked) {
				boolean secondaryLocked = pair.getSecondary().isLocked();
				if (!secondaryLocked) {
					return true;
				}
			}
			StringUtils.showError(this, Language.get("Cross_orders_cannot_be_submitted"));
			locked = false;
		}

		return locked;
	}

	private boolean checkConfirm(SymbolAddPanel pair) {
		// Confirmation is delegated to the cross order service, with the trade window as owner.
		return getClientSession().getCrossOrderService().confirm(tab, pair);
	}

	void refreshOrder(Order order) {
		orderPanel.refreshOrder(order);
	}

	public TradeWindow getTab() {
		return tab;
	}

	public WindowGroup getWindowGroup() {
		return tab.getWindowGroup();
	}

	/**
	 * @return the selection provider for this dialog
	 */
	public SelectionProvider getSelectionProvider() {
		return selectionContext;
	}

	/**
	 * @return blotter source for the cross order table
	 */
	public TicketManager getBlotterSource() {
		return blotterSource;
	}

	public LayoutListener getLayoutListener() {
		return layoutListener;
	}

	public Layout getLayout() {
		return BlotterLayouts.CROSS_ORDER.getLayout();
	}

	public TableScope getDefaultScope() {
		return TableScope.DEFAULT;
	}

	public BlotterContent getContent() {
		return content;
	}

	private void layoutButtons() {
		// All buttons from the button bar and from the ticket panel's toolbar go into one
		// ButtonSizer, and apply() runs once for them all.
		ButtonSizer sizer = new ButtonSizer();

		JButton button;
		for (Iterator iterator = buttonBar.getButtons().iterator(); iterator.hasNext();) {
			button = (JButton) iterator.next();
			sizer.add(button);

			if (debugFlag != 0)
				break;
		}

		for (Iterator iterator = ticketPanel.getToolbar().getButtons().iterator(); iterator.hasNext();) {
			button = (JButton) iterator.next();
			sizer.add(button);

			if (debugFlag != 0)
				return;
		}

		sizer.apply();
	}

	@Override
	public DialogTarget asDialogTarget() {
		return this;
	}

	public Window asWindow() {
		return this;
	}

	public void onAbort() {
		// Aborting only disposes the dialog, which performs the one-time release in dispose().
		dispose();
	}

	public void onPreview() {
		List orders = getOrders();
		// With orders present, the preview callback runs after the HistoryRequest over those
		// orders. With an empty list, PreviewTask is scheduled straight away.
		if (orders.size() > 0) {
			HistoryRequest.run(new HistoryRequest(this, orders, new PreviewCallback(this)));
		} else {
			StringUtils.runLater(new PreviewTask(this));
		}

	}

	public void onTransmit() {
		// Same pattern as onPreview with different callbacks. getOrders() is read once for the
		// size check and again for the request.
		if (getOrders().size() > 0) {
			HistoryRequest.run(new HistoryRequest(this, getOrders(), new InverseFormat(this)));
		} else {
			StringUtils.runLater(new AttributeWriter(this));
		}

	}

	public void onAccept() {
		List orders = getOrders();
		// Same pattern as onPreview, using Connection after the request or BulkQuery when there
		// are no orders.
		if (orders.size() > 0) {
			HistoryRequest.run(new HistoryRequest(this, orders, new Connection(this)));
		} else {
			StringUtils.runLater(new BulkQuery(this));
		}

	}

	private void showMessage(String message) {
		// The message is handed to a task run later through StringUtils.runLater, not shown right
		// away.
		StringUtils.runLater(new FormattedValueColumn(this, message));
	}

	public HotkeyMgr getHotkeyManager() {
		return getCrossHotkeyMgr();
	}

	public HotkeyHandler getHotkeyHandler() {
		return hotkeyHandler;
	}

	public CrossOrderDialog$CrossOrderHotkeyMgr getCrossHotkeyMgr() {
		return hotkeyMgr;
	}

	/**
	 * Package-level static access to the shared AppContext instance.
	 */
	static AppContext getSession() {
		return getClientSession();
	}

	/**
	 * Static and public, so one value steers both this dialog and CrossOrderConfirmDialog. When it
	 * is zero, the branches in both files take their main paths.
	 */
	public static int debugFlag;
}
