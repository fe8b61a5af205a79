package com.ib.chart.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.ChartWindow;

import jclient.AppContext;

/**
 * The small frame that goes with a chart window and names the chart it shows; it is iconified
 * and restored together with the window and closed with it.
 */
public class ToolTipFrame extends JFrame {

	private final AppContext control;
	private final ChartWindow window;
	private final JLabel content = new JLabel();
	/**
	 * Volatile, so a refresh on any thread sees that destroy has run.
	 */
	private volatile boolean destroyed;

	public ToolTipFrame(AppContext control, String name, ChartWindow window) {
		super(name);
		this.control = control;
		this.window = window;
		// The frame never takes focus, so showing it does not pull focus from the chart window.
		setFocusableWindowState(false);
		content.setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
		getContentPane().add(content, BorderLayout.CENTER);
	}

	public AppContext getControl() {
		return control;
	}

	/** Shows the name of the window's current chart. */
	public void refresh() {
		// Once destroyed, the frame must stay disposed; pack would make it displayable again.
		if (destroyed) {
			return;
		}
		TwsChartSettings settings = window.getChartSettings();
		// A window without chart settings shows an empty label.
		content.setText(settings == null ? "" : settings.getName());
		pack();
		repaint();
	}

	public void destroy() {
		destroyed = true;
		dispose();
	}
}
