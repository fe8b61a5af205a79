package com.ib.chart.gui;

import javax.swing.JFrame;

import com.ib.chart.ChartWindow2;

import jclient.AppContext;

/**
 * Shows the title of a chart that has no title of its own (a chart inside another window) in the
 * title of the frame that holds it; the frame gets its own title back when the holder is
 * disposed.
 */
public class ChartTitleHolder {

	private final AppContext session;
	private final JFrame frame;
	private final ChartWindow2 window;
	private final String originalTitle;
	private String title;
	private boolean disposed;

	public ChartTitleHolder(AppContext session, JFrame frame, ChartWindow2 window) {
		this.session = session;
		this.frame = frame;
		this.window = window;
		// Taken once: titles the frame gets later are overwritten by setTitle and dispose.
		this.originalTitle = frame == null ? null : frame.getTitle();
	}

	public ChartWindow2 getWindow() {
		return window;
	}

	public String getTitle() {
		return title;
	}

	/** The frame's title becomes "frame title - chart title". */
	public void setTitle(String title) {
		// After dispose new titles are ignored, so the restored title stays.
		if (disposed) {
			return;
		}
		this.title = title;
		if (frame == null) {
			return;
		}
		// An empty chart title restores the frame title, and an empty frame title shows the chart
		// title alone; otherwise "Main - ABC".
		if (title == null || title.length() == 0) {
			frame.setTitle(originalTitle);
		} else if (originalTitle == null || originalTitle.length() == 0) {
			frame.setTitle(title);
		} else {
			frame.setTitle(originalTitle + " - " + title);
		}
	}

	public void dispose() {
		// A second dispose does nothing.
		if (disposed) {
			return;
		}
		disposed = true;
		if (frame != null) {
			frame.setTitle(originalTitle);
		}
	}
}
