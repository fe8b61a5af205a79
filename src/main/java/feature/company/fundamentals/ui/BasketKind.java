package feature.company.fundamentals.ui;

import java.awt.Color;

/**
 * Colours of the HTML tables on the fundamentals pages: header, body, text, alternate rows and
 * highlighted values.
 */
public class BasketKind {
	private final Color headerBackground;
	private final Color background;
	private final Color foreground;
	private final Color alternateBackground;
	private final Color highlight;

	public BasketKind(Color headerBackground, Color background, Color foreground, Color alternateBackground, Color highlight) {
		this.headerBackground = headerBackground;
		this.background = background;
		this.foreground = foreground;
		this.alternateBackground = alternateBackground;
		this.highlight = highlight;
	}

	static String hex(Color color) {
		return color == null ? "" : String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}

	/** @return the attributes of a header cell, starting with a blank */
	public String getHeaderAttributes() {
		return " bgcolor=" + hex(headerBackground);
	}

	/** @return the attributes of a row, alternate rows in their own colour */
	public String getRowAttributes(boolean alternate) {
		return " bgcolor=" + hex(alternate ? alternateBackground : background);
	}

	public String getTextColor() {
		return hex(foreground);
	}

	public String getHighlightColor() {
		return hex(highlight);
	}

	public Color getHeaderBackground() {
		return headerBackground;
	}

	public Color getBackground() {
		return background;
	}

	public Color getForeground() {
		return foreground;
	}

	public Color getAlternateBackground() {
		return alternateBackground;
	}

	public Color getHighlight() {
		return highlight;
	}
}
