package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Holds a preview component at a fixed size, which it reports as its preferred and largest size.
 */
class PricePreview extends JPanel {
	private final Dimension size;

	PricePreview(Component content, Dimension size) {
		super(new BorderLayout());
		this.size = size;
		add(content, BorderLayout.CENTER);
	}

	/** The size the preview keeps. */
	Dimension cachedSize() {
		return size;
	}

	@Override
	public Dimension getPreferredSize() {
		// The same object serves as preferred and largest size, so changing that Dimension resizes
		// the preview.
		return size;
	}

	@Override
	public Dimension getMaximumSize() {
		return size;
	}
}
