package com.ib.chart.subchart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.Subchart;
import com.ib.chart.gui.SubchartContainer;

import jclient.Contract2;
import jclient.Instrument2;

/**
 * The subcharts of a chart window: made from the window's setting (one per chart settings it
 * holds), shown in the window's container, one of them the current one. Subcharts are linked by
 * default, so a contract chosen in the window goes to all of them.
 */
public class SubchartManager {

	/** The most subcharts one window holds. */
	public static final int MAX_SUBCHARTS = 4;

	private final SubchartContainer container;
	/**
	 * Copy-on-write, so the loops here run over a snapshot and do not fail if subcharts are added
	 * or removed meanwhile.
	 */
	private final List<Subchart> subcharts = new CopyOnWriteArrayList<Subchart>();
	private ChartWindowSetting setting;
	private Subchart current;
	private boolean linked = true;
	private boolean changed;

	public SubchartManager(SubchartContainer container) {
		this.container = container;
		// The container's remove action always acts on the current subchart.
		container.setRemoveHandler(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeCurrentSubchart();
			}
		});
	}

	private ChartWindow getWindow() {
		return container.getWindow();
	}

	/** Makes the subcharts of the setting, in place of those the window had. */
	public void load(ChartWindowSetting windowSetting) {
		// Old subcharts are destroyed before the setting is swapped; a null setting leaves no
		// subcharts and no current one.
		destroySubcharts(false);
		this.setting = windowSetting;
		if (windowSetting != null) {
			// Every chart settings of the setting gets a subchart; only addSubchart checks
			// MAX_SUBCHARTS.
			for (Iterator i = windowSetting.getChartSettings().iterator(); i.hasNext();) {
				add((TwsChartSettings) i.next());
			}
		}
		current = subcharts.isEmpty() ? null : subcharts.get(0);
		// Marked changed, so the loaded layout counts as not yet stored.
		changed = true;
		updateSelection();
	}

	/**
	 * Does not touch the window's setting; addSubchart adds the settings there first.
	 */
	private Subchart add(TwsChartSettings settings) {
		Subchart subchart = new Subchart(settings, getWindow(), null);
		subchart.setSubchartManager(this);
		subcharts.add(subchart);
		container.addSubchart(subchart);
		return subchart;
	}

	/** Adds a subchart for the settings (and to the window's setting); selected, it becomes the current one. */
	public Subchart addSubchart(TwsChartSettings settings, boolean select) {
		if (!canAddSubchart()) {
			return null;
		}
		// With no setting loaded, the subchart is shown but recorded in no window setting.
		if (setting != null) {
			setting.addChartSettings(settings);
		}
		Subchart subchart = add(settings);
		// The first subchart becomes current even when not selected, so current is null only when
		// there are no subcharts.
		if (select || current == null) {
			current = subchart;
		}
		changed = true;
		updateSelection();
		getWindow().refreshSubcharts();
		return subchart;
	}

	/** Removes the current subchart; the window keeps its last one. */
	public void removeCurrentSubchart() {
		Subchart removed = current;
		// With no current subchart or only one left, nothing happens, so the window keeps its last
		// subchart.
		if (removed == null || subcharts.size() <= 1) {
			return;
		}
		subcharts.remove(removed);
		container.removeSubchart(removed);
		if (setting != null) {
			setting.getChartSettings().remove(removed.getSettings());
		}
		removed.destroy();
		// The removed one is already out of the list and more than one was there, so get(0) is a
		// remaining subchart.
		current = subcharts.get(0);
		changed = true;
		updateSelection();
		getWindow().refreshSubcharts();
	}

	public List<Subchart> getSubcharts() {
		// A copy, so callers cannot change the manager's list.
		return new ArrayList<Subchart>(subcharts);
	}

	public boolean hasSubcharts() {
		return !subcharts.isEmpty();
	}

	public boolean canAddSubchart() {
		return subcharts.size() < MAX_SUBCHARTS;
	}

	public Subchart getCurrentSubchart() {
		return current;
	}

	/** Makes the subchart the current one. */
	public void setCurrentSubchart(Subchart subchart) {
		// A subchart this manager does not hold is ignored, and changed is left as it is.
		if (subchart != null && subcharts.contains(subchart)) {
			current = subchart;
			updateSelection();
		}
	}

	/** Only the current subchart is marked active; the observers hear of the change. */
	public void updateSelection() {
		for (Subchart s : subcharts) {
			s.setActive(s == current);
		}
		// Observers are told on every call, even when the current subchart stays the same.
		for (trader.common.ui.ContentObserver observer : observers) {
			observer.onContentChanged(this);
		}
	}

	private final List<trader.common.ui.ContentObserver> observers = new CopyOnWriteArrayList<trader.common.ui.ContentObserver>();

	/** Told when subcharts are added or removed, or another one becomes the current one. */
	public void addObserver(trader.common.ui.ContentObserver observer) {
		// Null and duplicate observers are ignored, so each is told once per change.
		if (observer != null && !observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void removeObserver(trader.common.ui.ContentObserver observer) {
		observers.remove(observer);
	}

	/** Whether a contract chosen in the window goes to all subcharts. */
	public boolean isLinked() {
		return linked;
	}

	public void setLinked(boolean linked) {
		this.linked = linked;
		changed = true;
	}

	/** Whether the subcharts changed since the window's layout was last stored. */
	public boolean hasChanged() {
		return changed;
	}

	/** Whether a subchart shows the contract. */
	public boolean hasContract(Instrument2 contract) {
		if (contract == null) {
			return false;
		}
		for (Subchart s : subcharts) {
			TwsGraphSettings primary = s.getSettings().getPrimaryGraph();
			Contract2 shown = primary == null ? null : primary.getContract();
			// Matched by conid only; a subchart with no primary graph or contract never matches.
			if (shown != null && shown.getConid() == contract.getConid()) {
				return true;
			}
		}
		return false;
	}

	/** Whether a subchart shows the contract as its underlying. */
	public boolean containsUnderlying(Contract2 contract) {
		// The same test as hasContract: the conid of a subchart's primary contract.
		return hasContract(contract);
	}

	/** The subcharts are stored as they are laid out now. */
	public void storeLayout() {
		// Only clears the changed flag; nothing is written here.
		changed = false;
	}

	/** Lays the subcharts out as stored. */
	public void applyLayout() {
		container.revalidateLayout();
	}

	/** Destroys the subcharts; at shutdown their settings stay as they are for the next start. */
	public void destroy(boolean shutdown) {
		destroySubcharts(shutdown);
	}

	private void destroySubcharts(boolean shutdown) {
		for (Subchart s : subcharts) {
			container.removeSubchart(s);
			s.destroy();
		}
		subcharts.clear();
		// The setting is kept; load replaces it.
		current = null;
	}

	/** The graphs a new subchart copies: the settings of the current subchart, or null. */
	public TwsChartSettings getGraphTemplate() {
		// The current subchart's own settings, not a copy made here.
		return current == null ? null : current.getChartSettings();
	}
}
