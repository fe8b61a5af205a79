package com.ib.nia.omed.view;

import com.ib.nia.omed.model.PlotModeModel;
import com.ib.nia.omed.model.PlotModeSettings;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Closes the chart settings dialog and puts the settings back as they were when it was shown
 * (the '@'-separated text recorded then).
 */
class ChartSettingsCancelAction extends AbstractAction {
	final ChartSettingsDialog dialog;

	ChartSettingsCancelAction(ChartSettingsDialog dialog, String name) {
		super(name);
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		// Restores before hiding, so the chart already shows the old settings when the dialog
		// closes.
		restore(ChartSettingsDialog.getDialogChart(dialog), ChartSettingsDialog.getBaseTitle(dialog));
		dialog.setVisible(false);
	}

	private static void restore(PlotModeSettings chart, String saved) {
		if (chart == null || saved == null) {
			return;
		}
		// split drops trailing empty fields, so a missing tail only skips the optional settings.
		String[] f = saved.split("@");
		// Fewer than 9 fields changes nothing.
		if (f.length < 9) {
			return;
		}
		// An unknown name or a number that fails to parse throws, leaving the settings already set
		// in place.
		chart.setPlotMode(PlotModeModel.PlotMode.valueOf(f[0]));
		chart.setAxisMode(PlotModeModel.AxisMode.valueOf(f[1]));
		chart.setSecondAxisMode(PlotModeModel.AxisMode.valueOf(f[2]));
		chart.setStackMode(PlotModeModel.StackMode.valueOf(f[3]));
		chart.setPrecision(Integer.parseInt(f[4]));
		chart.setLegendMode(PlotModeModel.LegendMode.valueOf(f[5]));
		chart.setVisible(Boolean.parseBoolean(f[6]));
		chart.setSecondLegendMode(PlotModeModel.LegendMode.valueOf(f[7]));
		chart.setCrossHairMode(PlotModeModel.CrossHairMode.valueOf(f[8]));
		if (f.length > 9) {
			// Only "1" counts as true for the optional fields.
			chart.setShowAxis("1".equals(f[9]));
		}
		if (f.length > 10) {
			chart.setAutoRange("1".equals(f[10]));
		}
		if (f.length > 11) {
			chart.setInverted("1".equals(f[11]));
		}
	}
}
