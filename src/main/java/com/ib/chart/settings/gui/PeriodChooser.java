package com.ib.chart.settings.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cybezo.settings.ChartWindowConfig;

import solleza.settings.TimePeriod;
import solleza.settings.TimeSettings;

/**
 * Keeps the periods offered for a chart and the chosen one. A chosen period that is not among the
 * offered ones leaves the selection as it is, but the listeners still hear of it, with the
 * chart's time settings.
 */
public class PeriodChooser implements PeriodSelector {

	private final boolean minQueryMode;
	private final TimeSettings timeSettings;
	private final ChartWindowConfig config;
	private final List<TimePeriod> periods = new ArrayList<TimePeriod>();
	/**
	 * Listeners are told outside the lock; the copy-on-write list lets them add or remove
	 * listeners meanwhile.
	 */
	private final List<TimePeriodListener> listeners = new CopyOnWriteArrayList<TimePeriodListener>();
	private TimePeriod selected;

	/**
	 * @param minQueryMode whether the starting period is the shortest the time settings query
	 * @param timeSettings what the chart shows, which gives its starting period
	 */
	public PeriodChooser(boolean minQueryMode, TimeSettings timeSettings, ChartWindowConfig config) {
		this.minQueryMode = minQueryMode;
		this.timeSettings = timeSettings;
		this.config = config;
	}

	public TimeSettings getTimeSettings() {
		return timeSettings;
	}

	public ChartWindowConfig getConfig() {
		return config;
	}

	/** Whether the period may be offered; any period may by default. */
	protected boolean isPeriodAllowed(TimePeriod period) {
		return period != null;
	}

	public synchronized void setPeriods(TimePeriod[] newPeriods) {
		// The old periods are dropped first, so a null array leaves none offered; the selection is
		// kept as it was.
		periods.clear();
		if (newPeriods == null) {
			return;
		}
		for (TimePeriod p : newPeriods) {
			// Special periods are always offered, whatever isPeriodAllowed says.
			if (TimePeriod.isSpecial(p) || isPeriodAllowed(p)) {
				periods.add(p);
			}
		}
	}

	public synchronized TimePeriod[] getPeriods() {
		// Returns a copy, so callers cannot change the offered periods.
		return periods.toArray(new TimePeriod[periods.size()]);
	}

	public synchronized TimePeriod getSelectedPeriod() {
		return selected;
	}

	protected synchronized void setSelectedPeriod(TimePeriod period) {
		selected = period;
	}

	public void select(TimePeriod period) {
		selectPeriod(period, true);
	}

	/** Selects the period when it is offered; the listeners are told when asked. */
	protected void selectPeriod(TimePeriod period, boolean notify) {
		synchronized (this) {
			// A period that is not offered keeps the old selection, but the listeners below are
			// still given the new period.
			if (periods.contains(period)) {
				selected = period;
			}
		}
		if (notify) {
			for (TimePeriodListener l : listeners) {
				l.onTimePeriodChanged(period, timeSettings);
			}
		}
	}

	public void addListener(TimePeriodListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(TimePeriodListener listener) {
		listeners.remove(listener);
	}

	public void initialize() {
		// Without time settings, no period is chosen and no listener is told.
		if (timeSettings == null) {
			return;
		}
		TimePeriod start = timeSettings.getPeriodFor(minQueryMode);
		if (start != null) {
			selectPeriod(start, true);
		}
	}
}
