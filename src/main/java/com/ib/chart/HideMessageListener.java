package com.ib.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * The "hide message" box of the add-subchart dialog: once ticked, new subcharts are added without
 * asking which security they show.
 */
class HideMessageListener implements ActionListener {
	final SubChartSelectionDialog dialog;
	final ChartWindow chartWindow;

	HideMessageListener(SubChartSelectionDialog dialog, ChartWindow chartWindow) {
		this.dialog = dialog;
		this.chartWindow = chartWindow;
	}

	public void actionPerformed(ActionEvent e) {
		// The event source must be a button; any other source throws ClassCastException.
		boolean hide = ((AbstractButton) e.getSource()).isSelected();
		// The setting is the inverse: ticking hide turns the chooser off.
		chartWindow.getChartWindowConfig().setSubchartChooserEnabled(!hide);
	}
}
