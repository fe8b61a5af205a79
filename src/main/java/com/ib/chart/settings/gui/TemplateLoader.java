package com.ib.chart.settings.gui;

import java.util.logging.Level;

import javax.swing.JFrame;

import belvalio.chart.ChartSettingsReader;
import belvalio.chart.ChartWindowSetting;

import com.ib.chart.ChartWindow;

import jclient.AppContext;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.StringUtils;

/**
 * Opens a chart template: either in a new chart window, or in the given window, whose charts
 * then take the template's settings.
 */
public class TemplateLoader {

	private final AppContext control;
	private final ChartWindow window;
	private final JFrame owner;

	public TemplateLoader(AppContext control, ChartWindow window, JFrame owner) {
		this.control = control;
		this.window = window;
		this.owner = owner;
	}

	public JFrame getOwner() {
		return owner;
	}

	/**
	 * With createNew, or with no window to load into, the template opens in a new chart window.
	 * Otherwise the window's charts take its settings, and a template that cannot be read leaves
	 * the window as it was.
	 */
	public void load(String fileName, boolean createNew) {
		if (createNew || window == null) {
			ChartWindow.openChartNoListener(fileName, control);
			return;
		}
		ChartWindowSetting settings;
		try {
			settings = ChartSettingsReader.read(control, fileName);
		} catch (Exception e) {
			AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, window, new Object[] {"template not read", fileName});
			StringUtils.logError("Cannot read chart template " + fileName, e);
			return;
		}
		// A template read as null changes nothing: no settings are replaced, no path is set and no
		// recent file is added.
		if (settings == null) {
			return;
		}
		window.replaceSetting(settings, window.getRestoreCallback());
		// The path is set after replaceSetting, so it goes on the chart settings the window holds
		// once the template is in.
		window.getChartSettings().setTemplatePath(fileName);
		// Without a context the template still loads; only the recent-file entry is skipped.
		if (control != null) {
			control.addRecentFile(fileName);
		}
	}
}
