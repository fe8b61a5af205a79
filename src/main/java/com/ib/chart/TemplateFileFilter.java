package com.ib.chart;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lists folders and chart templates (the ".tpl" files the chart module writes) in the template
 * dialogs.
 */
class TemplateFileFilter extends FileFilter {

	static final String EXTENSION = ".tpl";

	/** The argument is not used; the filter is shared by all chart windows. */
	TemplateFileFilter(Object owner) {
	}

	static boolean isTemplate(File f) {
		// The match ignores case, so "CHART.TPL" counts as a template too.
		return f.getName().toLowerCase().endsWith(EXTENSION);
	}

	@Override
	public boolean accept(File f) {
		// Folders pass so the dialog can browse into them; a null file is rejected.
		return f != null && (f.isDirectory() || isTemplate(f));
	}

	@Override
	public String getDescription() {
		return "Templates (*" + EXTENSION + ")";
	}
}
