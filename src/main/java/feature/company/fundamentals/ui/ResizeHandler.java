package feature.company.fundamentals.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * A resized strip works out again how many rows its links need.
 */
class ResizeHandler extends ComponentAdapter {
	final ExpandableStripPanel panel;

	ResizeHandler(ExpandableStripPanel panel) {
		this.panel = panel;
	}

	public void componentResized(ComponentEvent e) {
		// Only resizing acts; moves, shows and hides keep the adapter's empty handlers.
		panel.updatePreferredSize();
	}
}
