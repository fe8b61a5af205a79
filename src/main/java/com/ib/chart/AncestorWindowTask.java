package com.ib.chart;

import java.awt.Window;

/**
 * After the chart settings page grew, its window is packed so it fits the page's new size.
 */
class AncestorWindowTask implements Runnable {
	final ChartPaneResizeListener listener;

	AncestorWindowTask(ChartPaneResizeListener listener) {
		this.listener = listener;
	}

	public void run() {
		Window window = ChartPaneResizeListener.getAncestorWindow(listener);
		// pack would make a non-displayable window displayable again, so such windows are skipped.
		if (window != null && window.isDisplayable()) {
			window.pack();
		}
	}
}
