package com.ib.chart;

import java.awt.BorderLayout;

import javax.swing.JDialog;

import com.ib.chart.settings.gui.BaseChartSettingsPanel;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.StringUtils;

import trader.common.TraderException;

/**
 * The chart settings of a chart that is not open yet: the settings panel on a dialog of its own,
 * whose content pane a page may show instead. OK writes the controls into the settings.
 */
class InputDefaults extends JDialog {
	private static final long serialVersionUID = 1L;

	private final TwsChartSettings settings;
	private final BaseChartSettingsPanel panel;

	InputDefaults(TwsChartSettings settings) {
		this.settings = settings;
		this.panel = new BaseChartSettingsPanel(null, null, null, settings) {
			private static final long serialVersionUID = 1L;
		};
		// Placing the panel at BorderLayout CENTER lets it fill the content pane that a page may
		// show instead.
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
	}

	/** Checks the input and writes it into the settings; false, with the reason shown, when it can't. */
	boolean onOk() {
		try {
			// applySettings runs only after this check passes. On failure the error is shown and
			// nothing is applied.
			panel.checkAddTab();
		} catch (TraderException e) {
			StringUtils.showError(panel, e.getMessage());
			return false;
		}
		panel.applySettings();
		return true;
	}

	/**
	 * The same settings object that was passed in, written in place by onOk.
	 */
	TwsChartSettings getChartSettings() {
		return settings;
	}

	/** The settings the graphs of the chart are made from. */
	TwsGraphSettings getGraphTemplate() {
		return settings.getGraphTemplate();
	}
}
