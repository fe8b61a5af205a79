package com.ib.chart;

import java.awt.Window;

import javax.swing.JFrame;

import com.ib.chart.charting.gui.ChartPopupMenuBase;
import com.ib.chart.gui.ChartTitleHolder;
import com.ib.chart.gui.SubchartView;

import cybezo.settings.ChartWindowConfig;

import solleza.settings.TimeInterval;
import solleza.settings.TimePeriod;

/**
 * A window that holds chart panels, as the panels, their menus and the period choosers see it:
 * its frame and config, its popup menu, the period and interval it shows, and the refreshes the
 * panels ask of it.
 */
public interface ChartWindow2 {

	/** The frame of the window. */
	JFrame asFrame();

	/** The frame the dialogs of the window are owned by. */
	JFrame getFrame();

	/** The window the period choosers pop up over. */
	Window getWindow();

	ChartWindowConfig getConfig();

	ChartWindowConfig getChartWindowConfig();

	/** The popup menu of the chart panels, or null. */
	ChartPopupMenuBase getPopupMenu();

	/** The period of the current chart. */
	TimePeriod getTimePeriod();

	/** The bar size of the current chart. */
	TimeInterval getInterval();

	/** Whether the current chart can show the period. */
	boolean isSupported(TimePeriod period);

	/** The subchart the window currently shows. */
	SubchartView getCurrentView();

	/** Loads the current chart again. */
	void reloadChart();

	/** The actions and title follow the state of the panels. */
	void updateState();

	/** The view is drawn again. */
	void updateView();

	/** The panels are laid out again. */
	void layoutPanels();

	/** The toolbar follows the state of the current chart. */
	void updateToolBar();

	/** The menu and toolbar actions of the window. */
	com.ib.chart.action.ChartActions getActions();

	/**
	 * Where the title of a chart shown inside another window goes; null for a window whose own
	 * title names its chart.
	 */
	default ChartTitleHolder getTitleHolder() {
		return null;
	}

	/** The bar sizes the period can be shown with; a sample keeps to the sub-daily ones. */
	default java.util.List<TimeInterval> getIntervals(TimePeriod period, boolean sample) {
		// Falls back to the standard entries when any link in the chain is null: the view, its
		// settings or the primary graph.
		SubchartView view = getCurrentView();
		belvalio.chart.TwsChartSettings settings = view == null ? null : view.getChartSettings();
		belvalio.chart.TwsGraphSettings primary = settings == null ? null : settings.getPrimaryGraph();
		// With no primary graph or no time settings, the standard entries are offered, still
		// filtered by sample.
		if (primary == null || primary.getTimeSettings() == null)
			return new java.util.ArrayList<TimeInterval>(solleza.settings.IntervalPresets.standardEntries(sample));
		// A new list is made on each call, so callers may change it freely.
		return new java.util.ArrayList<TimeInterval>(solleza.settings.IntervalPresets.collectEntries(period, primary.getTimeSettings(), sample));
	}

	/** The settings of the chart the window shows now; the empty settings when it shows none. */
	default belvalio.chart.TwsChartSettings getSettings() {
		SubchartView view = getCurrentView();
		// Never null: a missing view or missing settings gives the DEFAULT settings.
		return view == null || view.getChartSettings() == null ? belvalio.chart.TwsChartSettings.DEFAULT : view.getChartSettings();
	}

	/** The chart the window currently shows, as its menus drive it; null when it shows none. */
	default com.ib.chart.charting.ChartController getController() {
		SubchartView view = getCurrentView();
		return view == null ? null : view.getSettingsModel();
	}

	/** Shows the tooltips of the window's charts; null for a window that leaves them to Swing. */
	default com.ib.chart.charting.tooltip.TooltipManager getMenuController() {
		return null;
	}

	/** The session the window's charts trade and load their Time and Sales in. */
	default jclient.AppContext getTradingContext() {
		// Defaults to the shared AppContext instance.
		return jclient.AppContext.getInstance();
	}

	/** Lays the subcharts out as saved layout data says. */
	interface LayoutHandler {
		void apply(String layoutData);
	}

	/** Keeps the layout data in the window's config and lays the panels out again. */
	default LayoutHandler getLayoutHandler() {
		// A new handler is made on each call. It holds only the window, so handlers share no
		// state.
		return new ConfigLayoutHandler(this);
	}

	/** Lays the subcharts out in the mode (0 is the plain, stacked layout). */
	default void setLayoutMode(int layoutMode) {
		// With no config the mode is not stored, but the panels are still laid out.
		if (getConfig() != null)
			getConfig().setLayoutMode(layoutMode);
		layoutPanels();
	}

	/** The layout handler of a window that keeps its layout in its config. */
	final class ConfigLayoutHandler implements LayoutHandler {
		private final ChartWindow2 window;

		ConfigLayoutHandler(ChartWindow2 window) {
			this.window = window;
		}

		@Override
		public void apply(String layoutData) {
			// Same rule as setLayoutMode: without a config, layout still runs but nothing is kept.
			if (window.getConfig() != null)
				window.getConfig().setLayoutSettings(layoutData);
			window.layoutPanels();
		}
	}
}
