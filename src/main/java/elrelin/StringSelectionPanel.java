/*
 * Filter panel that offers a list of entry names, sorted and de-duplicated without regard to case,
 * in a single-selection list held by a lazily created LegSelector. The constructor fills the list,
 * attaches and lays out the selector, and preselects the only choice when just one exists.
 * refreshLayout limits the list to four visible rows when the filter container holds more than one
 * component, and schedules refreshTask.
 */
package elrelin;

import java.util.Set;
import java.util.TreeSet;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import jfix.ListEntry;

import obtator.jutils.thread.DelayedTask;

public final class StringSelectionPanel extends  FilterPanel  {
	
	private LegSelector panel;
	private final Runnable refreshTask = new DeferredRefreshTask(this);
	
	/**
	 * With modeFlag zero, the selector is created on first use, so every caller goes through this
	 * getter.
	 */
	private LegSelector getPanel() {
		if (Contract2.modeFlag == 0) {
			if (panel == null) {
				panel = new FilterListViewImpl(this,null);
			}
		}
		return panel;
	}
	
	private void initPanel() {
		getPanel().attach(this);
	}
	
	public StringSelectionPanel(final FilterModel model, Set set) {
		super(model);
		final int modeFlag = Contract2.modeFlag;

		// Case-insensitive set: "abc" and "ABC" collapse to one entry, keeping the first added.
		// Each element must be a ListEntry.
		Set<String> set2 = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		for (Object q : set) {
			set2.add(((ListEntry) q).getName());
			if (modeFlag != 0) {
				break;
			}
		}
		
		getPanel().setValues(set2);
		getPanel().initialize();

		final JList list = getPanel().getList();
		list.setVisibleRowCount(set2.size());
		if (modeFlag == 0) {
			final int selectionMode = list.getSelectionMode();
			// SINGLE_SELECTION is 0, so any other mode is forced to single selection.
			if (selectionMode != 0) {
				list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			}
			
			initPanel();
			layoutFilters();
		}
		
		if (modeFlag == 0) {
			// A single choice is selected at once, so the user need not click it.
			if (set2.size() == 1) {
				getFilterModel().select(getPanel());
			}
		}
		else if (list.getSelectionMode() == ListSelectionModel.SINGLE_INTERVAL_SELECTION) {
			getFilterModel().select(getPanel());
		}
		
	}
	
	/**
	 * With modeFlag zero, a selector without a component ends layout early, and
	 * super.layoutFilters is not called.
	 */
	@Override
	public void layoutFilters() {
		if (Contract2.modeFlag == 0) {
			if (getPanel().getComponent() == null) {
				return;
			}
			add(getPanel().getComponent());
		}
		super.layoutFilters();
	}
	
	/**
	 * Clears the list's selection as well as resetting the model, so no stale highlight remains.
	 */
	@Override
	public void onClear() {
		super.onClear();
		getPanel().getList().clearSelection();
		getFilterModel().reset();
	}
	
	
	@Override
	protected void onBeforeAddingFilters() {
		initPanel();
	}
	
	@Override
	public void refreshLayout() {
		final int modeFlag = Contract2.modeFlag;
		super.refreshLayout();
		// refreshTask is handed to DelayedTask.schedule with 100 on every layout refresh.
		DelayedTask.schedule(100, refreshTask);
		final JList list = getPanel().getList();
		final int n = getFilterContainer().getComponentCount();
		final int rows = list.getModel().getSize();
		if (modeFlag == 0) {
			// A lone component shows every row; otherwise the list is capped, so 10 names give 4
			// visible rows.
			if (n == 1) {
				list.setVisibleRowCount(rows);
			}
			else {
				final int MAX_ROWS = 4;
				list.setVisibleRowCount(Math.min(MAX_ROWS, rows));
			}
		} else {
			final int MAX_ROWS = 4;
			list.setVisibleRowCount(Math.min(MAX_ROWS, rows));
		}
	}
	
}
