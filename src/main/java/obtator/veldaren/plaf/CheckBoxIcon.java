/*
 * Draws a 10-pixel check box, inset 3 pixels on each side of a 16-by-16 icon, using colors from
 * DefaultTheme.current() and the state of the AbstractButton being painted. paintIcon fills and
 * outlines the box and adds a check mark when the button is selected. It then restores the stroke,
 * color and origin it changed.
 */
package obtator.veldaren.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;

/**
 * Check box icon painted with the colors of the current theme.
 */
class CheckBoxIcon implements Icon {

	private static final int
		boxSize = 10,
		boxOffset = 3;

	/**
	 * Created by the check box UI of this package.
	 */
	CheckBoxIcon() {
	}

	public int getIconHeight() {
		return boxSize + 2 * boxOffset;
	}

	public int getIconWidth() {
		return boxSize + 2 * boxOffset;
	}

	public void paintIcon(
		final Component  comp,
		final Graphics  gfx,
		final int x,
		final int y)
	{
		Graphics2D g2 = (Graphics2D) gfx;
		// enable antialiasing
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
							RenderingHints.VALUE_ANTIALIAS_ON);
		// The component must be an AbstractButton; any other component makes this cast throw.
		final ButtonModel model = ( ( AbstractButton) comp).getModel();
		final ThemeColors theme = DefaultTheme.current();
		boolean pressed = model.isPressed();
		Color fill;
		// When mode is 0, a pressed box fills light gray. Otherwise it uses the theme's active
		// fill if the button is enabled and its inactive fill if not.
		if (LauncherPaintUtils.mode == 0) {
			if (pressed)
				fill = Color.lightGray;
			else {
				pressed = model.isEnabled();
				fill = pressed ? theme.activeFill() : theme.inactiveFill();
			}
		} else
			fill = pressed ? theme.activeFill() : theme.inactiveFill();
		final Color check = model.isEnabled() ? theme.checkColor() : theme.disabledCheckColor();
		final Color border = model.isPressed() ? Color.darkGray : theme.borderColor();
		gfx.translate( x + boxOffset, y + boxOffset);

		// save current graphics attributes
		final Color caw = gfx.getColor();
		final Stroke csw = g2.getStroke();

		gfx.setColor( fill);
		gfx.fillRect( 0, 0, boxSize, boxSize);

		gfx.setColor( border);
		// drawRect covers the width plus one pixel, so boxSize - 1 gives an outline exactly 10
		// pixels wide, matching the fill.
		gfx.drawRect( 0, 0, boxSize - 1, boxSize - 1);
		if (LauncherPaintUtils.mode == 0) {
			if (model.isSelected()) {
				g2.setStroke(new BasicStroke(1.5f));
				gfx.setColor( check);
				// Moves the mark one pixel right and three up. The translate after the two lines
				// undoes this before the outer translation is reversed.
				gfx.translate( 1, -3);
				gfx.drawLine( 1, 7, 3, 10);
				gfx.drawLine( 3, 10, 8, 2);
				gfx.translate( -1, 3);
			}
			// reset antialiasing
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
								RenderingHints.VALUE_ANTIALIAS_DEFAULT);
			// Antialiasing is set back to the default value rather than to its earlier one, while
			// stroke, color and origin come back from the saved values.
			g2.setStroke(csw);

			// restore current graphics attributes
			gfx.setColor( caw);
			gfx.translate( -x - boxOffset, -y - boxOffset);
		}
	}
}
