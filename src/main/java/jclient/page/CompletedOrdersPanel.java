/*
 * Manages completed-orders history filtering for a table page and the toggle button that exposes
 * it on the toolbar. When history is enabled for the table, initFilters wires a day-of-week
 * selection and an event-type filter to their listener objects. It then applies the filters and
 * registers the history filter with the history manager for the selected days. destroy undoes
 * these registrations and disposes the button. The button and its filter panel are created on
 * first request, and matchesEvent decides which orders belong to this panel.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import jclient.Order;
import jclient.TablePage;

import talrenex.history.OrderHistory;

import veldaren.enumfilter.EnumFilterModel;

import jutils.thread.TaskTimer;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

public class CompletedOrdersPanel extends AttributeWriter implements MouseHandler {

	private TablePage table;
	private veldaren.dayofweek.DayOfWeekListener dayOfWeekFilter;
	private veldaren.enumfilter.EnumFilterListener enumFilter;
	private talrenex.history.HistoryFilter historyFilter;
	private FilterDialogPanel toolbarHolder;
	/**
	 * Drives ResolveTarget for this panel; flush restarts it and destroy disposes of it first.
	 */
	private final TaskTimer refreshTimer = TaskTimer.create( 1000, new ResolveTarget( this) );

	public OrderHistory getHistoryProvider() {
		return history;
	}
	
	public CompletedOrdersPanel(final TablePage table) {
		this.table = table;
		initFilters();
	}

	/**
	 * Everything here is skipped when history is disabled. destroy checks the same setting before
	 * removing the history listeners.
	 */
	protected void initFilters() {
		if (table.getTableSettings().isHistoryEnabled() ) {
			historyFilter = new HistoryProvider(this);
			dayOfWeekFilter = new OrderListener(this);
			eventTypeFilter = new EnumFilterModel(
				CompletedEventType.FILTER);
			daySelection = new veldaren.dayofweek.DayOfWeekSelection( true );
			daySelection.addListener(dayOfWeekFilter);
			enumFilter = new DayFilterListener(this);
			eventTypeFilter.addListener(enumFilter);
			// Filters are applied before the history filter is registered with the currently
			// selected days.
			applyFilters();
			registerHistoryListener();
		}
	}

	private void registerHistoryListener() {
		// Registration is skipped for a missing or already closed table.
		if (table == null || table.isClosed())
			return;
		getHistoryManager().addListener( daySelection.getSelectedDays(), historyFilter );
	}

	public void destroy() {
		refreshTimer.destroy();
		disposeButton();
		if (table != null && table.getTableSettings().isHistoryEnabled()) {
			getHistoryManager().removeListener(historyFilter);
			eventTypeFilter.removeListener(enumFilter);
			getHistoryManager().unregister(historyRegistration);
		}
		// This is checked apart from the history setting because daySelection is only created when
		// history is enabled.
		if (daySelection != null) {
			daySelection.removeListener(dayOfWeekFilter);
		}
	}

	public void flush() {
		refreshTimer.restart();
	}

	/**
	 * Creates the toggle button and its filter panel once. Later calls return the same instance
	 * until disposeButton clears it.
	 */
	public jtoolbar.ToolbarPanel2 getCompletedOrdersButton() {
		if (completedOrdersButton == null) {
			completedOrdersButton = new BaseNewswireTable(this,
                                            ActionTags.COMPLETED_ORDERS, ImageCatalog.COMPLETED_ORDERS).setToggle(true);
			completedOrdersButton.getComponent().setName("CompletedOrdersBtn");

			toolbarHolder = EventTypeListPanel.createPanel(
					completedOrdersButton,
					true,
					eventTypeFilter);
			getApp().getMainFrame().getToolbarRegistry().register(completedOrdersButton, history);
		}
		return completedOrdersButton;
	}

	/**
	 * Disposes of the filter panel first, then unregisters and destroys the button. Both fields
	 * are set to null so that a later getCompletedOrdersButton call builds new ones.
	 */
	private void disposeButton() {
		if (toolbarHolder != null) {
			toolbarHolder.dispose();
			toolbarHolder = null;
		}
		if (completedOrdersButton == null)
			return;
		getApp().getMainFrame().getToolbarRegistry().unregister(completedOrdersButton);
		completedOrdersButton.destroy();
		completedOrdersButton = null;
	}
	
	@Override
	protected boolean matchesEvent(final Order order) {
		return ! order.isHidden() && ((order.isTracked()) ||
				table.getTableSettings().isShowAllAccounts() ||
		                table.acceptsAccount( order.getAccount() ) ) ;
	}

}
