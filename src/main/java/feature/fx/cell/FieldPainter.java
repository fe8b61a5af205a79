package feature.fx.cell;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTextField;

/**
 * Paints a price into a cell in the font of the price field, with the secondary digits (the pips)
 * drawn in a larger font.
 */
public class FieldPainter {
	private final JTextField field;

	public FieldPainter(JTextField field) {
		this.field = field;
	}

	/** Draws the quote centred in the area; nothing for a null quote. */
	public void paint(Graphics g, PriceQuote quote, Rectangle area, Color color) {
		if (quote == null) {
			return;
		}
		String text = quote.getText();
		// Capped at the text length, so substring never gets a negative index. For example,
		// "1.23456" with 2 pips splits into "1.234" and "56".
		int pips = Math.min(quote.getFormat().getSecondaryDigits(), text.length());
		String head = text.substring(0, text.length() - pips);
		String tail = text.substring(text.length() - pips);
		Font small = field.getFont();
		// Pips are drawn 1.8 times the field's font size; 12 pt text gets 21.6 pt pips.
		Font large = small.deriveFont(small.getSize2D() * 1.8f);
		FontMetrics smallMetrics = g.getFontMetrics(small);
		FontMetrics largeMetrics = g.getFontMetrics(large);
		// The width adds both fonts, so the whole quote is centred horizontally.
		int width = smallMetrics.stringWidth(head) + largeMetrics.stringWidth(tail);
		int x = area.x + (area.width - width) / 2;
		// The baseline comes from the large font, so both parts share it and the quote sits
		// centred vertically.
		int y = area.y + (area.height + largeMetrics.getAscent()) / 2 - largeMetrics.getDescent();
		g.setColor(color);
		g.setFont(small);
		g.drawString(head, x, y);
		g.setFont(large);
		g.drawString(tail, x + smallMetrics.stringWidth(head), y);
	}
}
