package feature.company.fundamentals.ui;

import java.awt.Graphics;

import feature.description.DescriptionLinkHandler;

/**
 * Gives the tooltips of the fundamentals page's help icons, which carry their text as alt text,
 * and draws the boxes of its labelled links.
 */
class FundamentalsLinkHandler implements DescriptionLinkHandler {
	final FundamentalsPanel4 panel;

	FundamentalsLinkHandler(FundamentalsPanel4 panel) {
		this.panel = panel;
	}

	public String tooltipFor(String altText) {
		// Null and empty alt text both give null, so such icons show no tooltip.
		return altText == null || altText.length() == 0 ? null : altText;
	}

	public void paintLabel(String label, Graphics g, int x, int y, int width, int height) {
		g.setColor(panel.getForeground());
		// One less in width and height keeps the rectangle inside the given bounds.
		g.drawRect(x, y, width - 1, height - 1);
		// The baseline sits one pixel above the descent, and the text starts two pixels in from
		// the left edge.
		g.drawString(label, x + 2, y + height - g.getFontMetrics().getDescent() - 1);
	}
}
