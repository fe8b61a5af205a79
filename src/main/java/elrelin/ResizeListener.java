package elrelin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the detail panel's summary out again for its new width.
 */
class ResizeListener extends ComponentAdapter {
	final HtmlDetailPanel panel;

	ResizeListener(HtmlDetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// Rebuilt on every resize, so the summary fits the current width.
		panel.rebuildHtml();
	}
}
