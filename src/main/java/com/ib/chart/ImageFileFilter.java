package com.ib.chart;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lists folders and the PNG images of charts in the chart image dialogs.
 */
class ImageFileFilter extends FileFilter {

	static final String EXTENSION = ".png";

	/** The argument is not used; the filter is shared by all chart windows. */
	ImageFileFilter(Object owner) {
	}

	static boolean isImage(File f) {
		// Case is ignored, so "chart.PNG" counts as an image. ChartFileFilter uses this to leave
		// images out.
		return f.getName().toLowerCase().endsWith(EXTENSION);
	}

	@Override
	public boolean accept(File f) {
		return f != null && (f.isDirectory() || isImage(f));
	}

	@Override
	public String getDescription() {
		return "PNG (*" + EXTENSION + ")";
	}
}
