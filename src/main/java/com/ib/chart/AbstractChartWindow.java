package com.ib.chart;

import java.awt.Window;

import javax.swing.JFrame;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.gui.ChartPopupMenuBase;
import com.ib.chart.gui.ChartView;
import com.ib.chart.gui.SubchartView;

import cybezo.settings.ChartWindowConfig;

import solleza.settings.TimeInterval;
import solleza.settings.TimePeriod;

/**
 * A window that shows one chart inside another window (such as the order ticket): the chart
 * window its chart panel sees, built on the frame, settings and chart the subclass holds.
 */
public abstract class AbstractChartWindow implements ChartWindow2 {

	/** The frame the chart is shown in. */
	public abstract JFrame getFrame();

	public abstract ChartWindowConfig getChartWindowConfig();

	public abstract ChartPopupMenuBase getPopupMenu();

	/** The settings of the window, as they are saved. */
	public abstract ChartWindowSetting getWindowSetting();

	/** The settings of the chart. */
	public abstract TwsChartSettings getChartSettings();

	/** The chart, or null while none is shown. */
	public abstract ChartContext2 getChart();

	/** The chart panel, or null while none is shown. */
	public abstract ChartView getChartView();

	public abstract boolean isDisposed();

	public abstract void onToggleCrosshair();

	public abstract void onAddArrow();

	/**
	 * asFrame, getWindow and getFrame all return the same frame.
	 */
	public JFrame asFrame() {
		return getFrame();
	}

	public Window getWindow() {
		return getFrame();
	}

	public ChartWindowConfig getConfig() {
		return getChartWindowConfig();
	}

	/**
	 * The period and bar size come from the chart settings, so getChartSettings must not return
	 * null here.
	 */
	public TimePeriod getTimePeriod() {
		return getChartSettings().getPeriod();
	}

	public TimeInterval getInterval() {
		return getChartSettings().getBarSize();
	}

	/** A period is supported up to the longest period the chart allows. */
	public boolean isSupported(TimePeriod period) {
		// A null period is never supported. With no maximum set, every non-null period is.
		TimePeriod max = getChartSettings().getMaxPeriod();
		return period != null && (max == null || period.compareTo(max) <= 0);
	}

	/** Such a window holds one chart and no subcharts. */
	public SubchartView getCurrentView() {
		return null;
	}

	/**
	 * Does nothing while no chart panel is shown, or once the window is disposed.
	 */
	public void reloadChart() {
		ChartView view = getChartView();
		if (view != null && !isDisposed()) {
			view.reload();
		}
	}

	public void updateState() {
		if (!isDisposed()) {
			updateToolBar();
		}
	}

	public void updateView() {
		ChartView view = getChartView();
		// Repaints only the chart panel, and only when both the view and its panel exist.
		if (view != null && view.getChartPanel() != null) {
			view.getChartPanel().repaint();
		}
	}

	/**
	 * validate lays the frame out again without resizing it, unlike pack.
	 */
	public void layoutPanels() {
		JFrame frame = getFrame();
		if (frame != null) {
			frame.validate();
		}
	}
}
