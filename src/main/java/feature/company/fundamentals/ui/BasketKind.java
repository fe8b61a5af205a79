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

	/**
	 * No colour is checked; any of them may be null.
	 */
	public BasketKind(Color headerBackground, Color background, Color foreground, Color alternateBackground, Color highlight) {
		this.headerBackground = headerBackground;
		this.background = background;
		this.foreground = foreground;
		this.alternateBackground = alternateBackground;
		this.highlight = highlight;
	}

	static String hex(Color color) {
		// A null colour gives an empty string; otherwise lowercase six-digit hex with alpha
		// dropped, e.g. Color(255, 0, 16) gives "#ff0010".
		return color == null ? "" : String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}

	/** @return the attributes of a header cell, starting with a blank */
	public String getHeaderAttributes() {
		// Each attribute string starts with a blank so it can be appended directly after a tag
		// name, e.g. "<td" + getHeaderAttributes().
		return " bgcolor=" + hex(headerBackground);
	}

	/** @return the attributes of a row, alternate rows in their own colour */
	public String getRowAttributes(boolean alternate) {
		return " bgcolor=" + hex(alternate ? alternateBackground : background);
	}

	/** @return the attributes of a table's header, starting with a blank */
	public String getHeaderStyle() {
		return getHeaderAttributes();
	}

	/** @return the background of every second row, starting with a blank */
	public String getOddRowStyle() {
		// The same colour as getBand and getRowAttributes(true).
		return " bgcolor=" + hex(alternateBackground);
	}

	/** @return the background of the heading row of a period, starting with a blank */
	public String getPeriodRowStyle() {
		return " bgcolor=" + hex(highlight);
	}

	/** @return the vertical alignment of header cells, starting with a blank */
	public String getAlign() {
		return " valign=bottom";
	}

	/** @return the text colour of a cell, starting with a blank */
	public String getFont() {
		return " style=\"color:" + hex(foreground) + "\"";
	}

	/** @return the background of a banded row, starting with a blank */
	public String getBand() {
		return " bgcolor=" + hex(alternateBackground);
	}

	public String getTextColor() {
		// A bare hex value, with no attribute name or leading blank.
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
