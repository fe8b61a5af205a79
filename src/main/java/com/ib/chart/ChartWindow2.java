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
}
