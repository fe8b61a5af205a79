package feature.description;

import java.awt.Graphics;

/** A description source that also draws the labelled boxes of the page's links. */
public interface DescriptionLinkHandler extends DescriptionSource {

	/**
	 * The label is drawn inside the box at x, y of the given width and height.
	 */
	void paintLabel(String label, Graphics g, int x, int y, int width, int height);
}
