package com.ib.chart.settings.gui;

import java.util.logging.Level;

import belvalio.chart.ChartWindowSetting;

import com.ib.chart.ChartWindow;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.StringUtils;

/**
 * Writes the settings of a chart window to a template file; the window's chart then names that
 * file as its template.
 */
public class TemplateSaver {

	private final ChartWindow window;
	private final ChartWindowSetting settings;

	public TemplateSaver(ChartWindow window, ChartWindowSetting settings) {
		this.window = window;
		this.settings = settings;
	}

	/** True when the file was written. */
	public boolean save(String filePath) {
		// The template path is set only after the file is written, so a failed write leaves the
		// chart naming its old template and returns false.
		try {
			ChartWindow.writeSettingsFile(filePath, settings);
			window.getChartSettings().setTemplatePath(filePath);
			return true;
		} catch (Exception e) {
			AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, window, new Object[] {"template not saved", filePath});
			StringUtils.logError("Cannot save chart template " + filePath, e);
			return false;
		}
	}
}
