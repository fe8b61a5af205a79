package app.brabeto;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import riskenv.risknav.BrabeToFrameIf;

/**
 * Component listener for a portfolio analysis frame; resizing saves the frame's settings, and
 * moving pulls the frame back onto the screen.
 */
class PortfolioFrameListener extends ComponentAdapter {
	final BrabeToFrameIf frame;
	final PortfolioLoader loader;
	PortfolioFrameListener(final PortfolioLoader loader, final BrabeToFrameIf frame) {
		this.loader = loader;
		this.frame = frame;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// Runs on every resize event, so a drag-resize calls this many times.
		frame.scrapeSettings();
	}

	// Keeps the frame from being moved past the left or top edge of the screen.
	@Override
	public void componentMoved(ComponentEvent e) {
		final Rectangle rect = frame.getBounds();
		if ((rect.x < 0) || (rect.y < 0)) {
			frame.setBounds(Math.max(0, rect.x),
					Math.max(0, rect.y), rect.width, rect.height);
		}
	}
}
