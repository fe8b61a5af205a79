package com.ib.chart.gui;

import javax.swing.JToolBar;

import com.ib.chart.ChartWindow2;
import com.ib.chart.action.ChartActions;

/**
 * The tool bar of a chart shown inside another window: the buttons of the chart's actions, kept in
 * step with the chart's state; the window holding the chart shows or hides it.
 */
public class ChartToolBarManager {

	private final ChartWindow2 window;
	private final JToolBar toolBar = new JToolBar();
	private boolean disposed;

	public ChartToolBarManager(ChartWindow2 window) {
		this.window = window;
		// Not floatable, so it cannot be dragged out of the window that holds it.
		toolBar.setFloatable(false);
		// The buttons share the chart's actions, so they enable and disable with them; update only
		// lays out and repaints.
		ChartActions actions = window.getActions();
		toolBar.add(actions.getZoomInAction());
		toolBar.add(actions.getZoomOutAction());
		toolBar.add(actions.getGoToNowAction());
		toolBar.addSeparator();
		toolBar.add(actions.getUndoAction());
		toolBar.add(actions.getRedoAction());
		toolBar.addSeparator();
		toolBar.add(actions.getRefreshAction());
	}

	/** The component the window shows. */
	public JToolBar getToolBar() {
		return toolBar;
	}

	/** The buttons follow the enabled state of the chart's actions. */
	public void update() {
		// Does nothing after dispose.
		if (disposed)
			return;
		toolBar.revalidate();
		toolBar.repaint();
	}

	public void dispose() {
		disposed = true;
		// The buttons are not added back, so a disposed manager cannot be reused.
		toolBar.removeAll();
	}

	public ChartWindow2 getWindow() {
		return window;
	}
}
