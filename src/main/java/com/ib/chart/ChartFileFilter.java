package com.ib.chart;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lists folders and chart files in the chart file dialogs: the files that are neither images nor
 * templates.
 */
class ChartFileFilter extends FileFilter {

	/** The argument is not used; the filter is shared by all chart windows. */
	ChartFileFilter(Object owner) {
	}

	@Override
	public boolean accept(File f) {
		// null is rejected before isDirectory is called on it.
		if (f == null) {
			return false;
		}
		if (f.isDirectory()) {
			return true;
		}
		// Anything that is not an image or a template counts as a chart, whatever its extension.
		return !ImageFileFilter.isImage(f) && !TemplateFileFilter.isTemplate(f);
	}

	@Override
	public String getDescription() {
		return "Charts";
	}
}
