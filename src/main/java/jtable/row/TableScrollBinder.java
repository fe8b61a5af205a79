/*
 * Ties a table to the scroll pane that holds it through a change listener on the pane's vertical
 * scroll-bar model. Binding happens only when the table is a JTable and an ActiveTable whose model
 * is an ActiveTableModel with scroll tracking on; otherwise the table field stays null and no
 * listener is added. The hierarchy listener moves the scroll listener between panes as the table
 * is re-parented. The package-level static accessors let the helper listener and tasks reach this
 * object's private state.
 */
package jtable.row;

import java.awt.event.HierarchyListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;

import jtable.active.ActiveTable;
import jtable.active.ActiveTableModel;

import jutils.thread.TaskTimer;

import obtator.trader.common.ConditionComponent;

public class TableScrollBinder implements ConditionComponent {
	private final TableBase table;
	private JScrollPane scrollPane;
	private final Runnable updateTask;
	private final TaskTimer throttle;
	private final Runnable scrollUpdater;
	private final ChangeListener scrollListener;
	private HierarchyListener hierarchyListener;

	private JTable getTable() {
		return (JTable)this.table;
	}

	public TableScrollBinder(TableBase table) {
		this.updateTask = new ThrottleTask(this);
		// Created for every binder, qualified or not, and released in destroy().
		this.throttle = TaskTimer.create(
			1000,
				this.updateTask);
		this.scrollUpdater = new ScrollUpdateTask(this);
		this.scrollListener = new ScrollChangeListener(this);
		this.hierarchyListener = new ScrollPaneHierarchyListener(this);
		boolean match = table instanceof JTable;
		if (match) {
			match = table instanceof ActiveTable;
			if (match) {
				match = ((JTable)table).getModel()
								instanceof ActiveTableModel;
			}

			if (match) {
				match = ((ActiveTableModel)((JTable)table).getModel())
								.isScrollTracking();
				if (match) {
					this.table = table;
					// Invoking the listener directly with null attaches to a pane the table
					// already sits in, before any hierarchy event arrives.
					this.hierarchyListener.hierarchyChanged(null);
					this.getTable().addHierarchyListener(this.hierarchyListener);
					return;
				}
			}
		}

		// Unqualified table: getTable() and targetOf return null from here on, and destroy() skips
		// listener removal.
		this.table = null;
	}

	@Override
	public void destroy() {
		// Only a bound table had the hierarchy listener added.
		if (this.table != null) {
			this.getTable().removeHierarchyListener(this.hierarchyListener);
		}

		this.throttle.destroy();
	}

	static JTable tableOf(TableScrollBinder binder) {
		return binder.getTable();
	}

	static TaskTimer throttleOf(TableScrollBinder binder) {
		return binder.throttle;
	}

	static TableBase targetOf(TableScrollBinder binder) {
		return binder.table;
	}

	static Runnable updaterOf(TableScrollBinder binder) {
		return binder.scrollUpdater;
	}

	static JScrollPane scrollPaneOf(TableScrollBinder binder) {
		return binder.scrollPane;
	}

	static ChangeListener scrollListenerOf(TableScrollBinder binder) {
		return binder.scrollListener;
	}

	static JScrollPane setScrollPane(TableScrollBinder binder, JScrollPane scrollPane) {
		return binder.scrollPane = scrollPane;
	}
}
