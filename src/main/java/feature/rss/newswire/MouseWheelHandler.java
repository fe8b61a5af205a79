package feature.rss.newswire;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/** The first scroll in a news table shows the scrolling hint, once for all news tables. */
class MouseWheelHandler implements MouseWheelListener {

	final NewsTable panel;

	MouseWheelHandler(NewsTable panel) {
		this.panel = panel;
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		// Runs on every wheel event; showPopupOf keeps the hint to one showing.
		NewsTable.showPopupOf(panel);
	}
}
