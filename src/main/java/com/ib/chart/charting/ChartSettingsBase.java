/*
 * Abstract base for one chart's time settings: subclasses supply the settings, registries, window
 * config and flags, and the concrete methods decide which intervals a period offers.
 * getSettingsFor builds the interval list, isPeriodVisible checks the period against registries,
 * and isSettingsAvailable and containsSettings combine the two. The int overloads map an interval
 * kind to its preset before calling the abstract setters.
 */
package com.ib.chart.charting;

import solleza.settings.TimeInterval;
import solleza.settings.IntervalPresets;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodRegistry;
import solleza.settings.TimeSettings;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import cybezo.settings.ChartWindowConfig;

public abstract class ChartSettingsBase {

	public abstract TimeSettings getSettings();

	public abstract TimePeriod getTimePeriod();

	public abstract TimeInterval getDefaultSettings();

	public abstract boolean isAvailable();

	public abstract ChartWindowConfig getWindowConfig();

	public abstract boolean isReadOnly();

	public abstract boolean isDefault();

	public abstract boolean isVisible();

	public abstract void setDefaultSettings( TimeInterval timeInterval);

	public abstract void setTimePeriodSettings( TimePeriod period, TimeInterval entry);

	/** Sets the default settings to the preset interval of the kind. */
	public void setDefaultSettings( int intervalKind) {
		setDefaultSettings( IntervalPresets.findBySize( intervalKind));
	}

	/** Sets the period with the preset interval of the kind. */
	public void setTimePeriodSettings( TimePeriod period, int intervalKind) {
		setTimePeriodSettings( period, IntervalPresets.findBySize( intervalKind));
	}

	public abstract boolean isActive();

	public abstract String getName();

	public abstract String getTitle();

	/**
	 * Defaults to isActive; a subclass can override it to report selection differently.
	 */
	public boolean isSelectedState() {
		return isActive();
	}

// ##########################  Business logic methods  ###################################################################
	protected static AppContext getClientService() {
		return AppContext.getInstance();
	}

	public List getSettingsFor( TimePeriod period, boolean reset) {
		List list;
		if( isReadOnly()) {
			// A read-only chart offers just the fallback entry, so collectEntries is not consulted
			// for it.
			list = new ArrayList<>();
			list.add( IntervalPresets.fallbackEntry);
			if( !ChartContext2.FLAG) {
				return list;
			}
		}
		list = IntervalPresets.collectEntries( period, getSettings(), reset);
		return list;
	}

	/**
	 * Checks the period against the global period registry and the chart's own registries.
	 */
	public boolean isPeriodVisible( TimePeriod period) {
      // indexOf gives a negative value when the global registry lacks the period, which makes it
      // invisible at once.
      int pass0 = TimePeriodRegistry.forKey(getClientService().getRegistryKey()).indexOf(period);
      if( ChartContext2.FLAG) {
      	return (pass0 & 1) != 0;
      }
      if( pass0 < 0) {
      	return false;
      }
      // Only an index above zero hides the period here: a period at index 0 or absent (-1) goes on
      // to the next check.
      pass0 = getSettings().getRegistry().indexOf(period);
      if( pass0 > 0) {
      	return false;
      }
      // Last, the period must appear in the chart's registry for the client's key.
      pass0 = getSettings().getRegistryFor( getClientService().getRegistryKey()).indexOf(period);
      return pass0>=0; 
	}

	public boolean containsSettings( TimeInterval timeInterval, boolean showRestPeriods) {
		// A null interval gives false without building the list; the list is the one for the
		// AUTOMATIC period.
		return timeInterval != null &&
			getSettingsFor(TimePeriod.AUTOMATIC, showRestPeriods).contains(timeInterval);
	}

	/**
	 * Whether the interval is offered for the given period.
	 */
	public boolean isSettingsAvailable( TimePeriod period, TimeInterval interval, boolean useRestPeriods) {
		// Special periods and a null interval are never available; otherwise the period must be
		// visible and its list must hold the interval.
		if( !TimePeriod.isSpecial(period) && interval!=null ) {
			if( ChartContext2.FLAG) {
				return isPeriodVisible(period);
			}
			return isPeriodVisible(period) &&
					getSettingsFor(period, useRestPeriods).contains(interval);
		}
		return false;
	}
}
