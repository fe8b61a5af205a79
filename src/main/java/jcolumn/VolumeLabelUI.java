/*
 * Paints a volume label in two parts when its text contains the split marker. The part before the
 * marker is drawn in the label's foreground and current font. The rest is drawn after it in a
 * smaller, darker font, raised above the baseline. Any other text falls back to the standard label
 * painting.
 */
package jcolumn;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

import jutils.StringUtils;
import obtator.veldaren.plaf.LauncherPaintUtils;
import obtator.jutils.ColorUtils;

class VolumeLabelUI extends BasicLabelUI {

	final DoubleSourceVolumeColumn.VolumeTextRenderer renderer;

	private VolumeLabelUI(final DoubleSourceVolumeColumn.VolumeTextRenderer renderer) {
		this.renderer = renderer;
	}

	private static final double FONT_SCALE = 0.65;

	@Override
	protected void paintEnabledText(final JLabel label, final Graphics g, String s, final int textX, int textY) {

		if (!StringUtils.isEmpty(s) && s.indexOf("") >= 0) {
			paintSecondaryText(label, g, s, textX, textY);
		}
		else {
			super.paintEnabledText(label, g, s, textX, textY);
		}
	}

	private void paintSecondaryText(final JLabel label, final Graphics g, final String s, final int textX, final int textY) {
		g.setColor(label.getForeground());
		final FontMetrics metrics = g.getFontMetrics();
		// Both widths use the full-size font, so the tail starts where it would in the unsplit
		// string. For example, a body 60 wide with a 20-wide tail puts the tail at textX + 40.
		final int bodyWidth = metrics.stringWidth(s);
		final int splitIdx = s.indexOf("");
		final int secondaryWidth = metrics.stringWidth(s.substring(splitIdx));

		{
			LauncherPaintUtils.drawString(g, s.substring(0, splitIdx), textX, textY);

			// A marker at the very end leaves no tail, so painting stops before the font is
			// changed.
			if (splitIdx >= s.length()) {
				return;
			}
		}

		// the rest is drawn in a smaller, derived color, right-aligned and raised
		final Font actFont = g.getFont();
		{
			// The cast truncates, so a 12-point font becomes 7 points (7.8).
			final Font font = new Font(actFont.getName(), actFont.getStyle(), (int) (actFont.getSize() * FONT_SCALE));
			g.setFont(font);
		}

		{
			g.setColor(ColorUtils.darker(g.getColor()));
			{
				// The raise is 35% of the original font size, so 20 points lifts the tail by 7
				// pixels.
				LauncherPaintUtils.drawString(g, s.substring(splitIdx), textX + ( bodyWidth - secondaryWidth ), (int) ( textY - actFont.getSize() * 0.35 ));
			}
		}

	}
}
