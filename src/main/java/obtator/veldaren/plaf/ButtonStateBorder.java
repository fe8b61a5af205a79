/*
 * Paints a button's border by handing off to one of four wrapped borders, chosen from the button's
 * model state, and reports insets big enough for any of them. paintBorder reads the ButtonModel on
 * every paint, so the border follows state changes without listeners. getBorderInsets takes the
 * largest value on each side, so the layout does not change whichever border is drawn. All four
 * borders are called with no null checks.
 */
package obtator.veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * This class may be used as a Border for an AbstractButton having
 * up to 4 component borders.  The component border that is painted
 * is chosen by the state of the button being painted: disabled,
 * armed, pressed, rollover.
 */
public class ButtonStateBorder extends AbstractBorder
{
	/**
	 * Painted for a disabled button and for an enabled one in no special state. Like the other
	 * three fields it must be non-null, because paintBorder and getBorderInsets call it directly.
	 */
	protected Border defaultBorder;
	protected Border rolloverBorder;
	protected Border pressedBorder;
	protected Border armedBorder;

	/**
	 *	The arguments may not be null.  It is permissible to specify the same
	 *	Border object for more than one of the arguments.
	 */
	public ButtonStateBorder(
		final Border defaultBorder,
		final Border rolloverBorder,
		final Border pressedBorder,
		final Border armedBorder)
	{
		this.defaultBorder = defaultBorder;
		this.rolloverBorder = rolloverBorder;
		this.pressedBorder = pressedBorder;
		this.armedBorder = armedBorder;
	}

	public void paintBorder(
		final Component cp,
		final Graphics g,
		final int x,
		final int y,
		final int w,
		final int h)
	{
		// When mode is 0 the checks below go in this order: a disabled button paints
		// defaultBorder, then an armed, pressed or rollover button paints that state's border, and
		// a button in none of those states falls through to defaultBorder. A component that is not
		// an AbstractButton gets no border at all.
		if (LauncherPaintUtils.mode == 0) {
			if (!( cp instanceof AbstractButton))
				return;
		}
		final ButtonModel bm = (( AbstractButton) cp).getModel();
		final boolean focused = false;
		boolean state = bm.isEnabled();
		if (LauncherPaintUtils.mode == 0) {
			if (!state) {
				defaultBorder.paintBorder( cp, g, x, y, w, h);
				return;
			}
			state = focused;
		}
		if (LauncherPaintUtils.mode == 0) {
			if (state) {
				pressedBorder.paintBorder( cp, g, x, y, w, h);
				if (LauncherPaintUtils.mode == 0)
					return;
			}
			state = bm.isArmed();
		}
		if (LauncherPaintUtils.mode == 0) {
			if (state) {
				armedBorder.paintBorder( cp, g, x, y, w, h);
				if (LauncherPaintUtils.mode == 0)
					return;
			}
			state = bm.isPressed();
		}
		if (LauncherPaintUtils.mode == 0) {
			if (state) {
				pressedBorder.paintBorder( cp, g, x, y, w, h);
				if (LauncherPaintUtils.mode == 0)
					return;
			}
			state = bm.isRollover();
		}
		if (state) {
			rolloverBorder.paintBorder( cp, g, x, y, w, h);
			if (LauncherPaintUtils.mode == 0)
				return;
		}
		defaultBorder.paintBorder( cp, g, x, y, w, h);
		if (LauncherPaintUtils.mode == 0)
			return;
		defaultBorder.paintBorder( cp, g, x, y, w, h);
	}

	public Insets getBorderInsets(
		final Component  c,
		final Insets   insets)
	{
		final Insets armedInsets = armedBorder.getBorderInsets( c);
		final Insets pressedInsets = pressedBorder.getBorderInsets( c);
		final Insets rolloverInsets = rolloverBorder.getBorderInsets( c);
		final Insets defaultInsets = defaultBorder.getBorderInsets( c);
		// Each side takes the largest of the four borders. For example, top insets of 2, 3, 1 and
		// 2 give 3, so switching borders on a state change never shifts the button's content.
		insets.top = Math.max( Math.max( armedInsets.top, pressedInsets.top), Math.max( rolloverInsets.top, defaultInsets.top));
		insets.left = Math.max( Math.max( armedInsets.left, pressedInsets.left), Math.max( rolloverInsets.left, defaultInsets.left));
		insets.bottom = Math.max( Math.max( armedInsets.bottom, pressedInsets.bottom), Math.max( rolloverInsets.bottom, defaultInsets.bottom));
		insets.right = Math.max( Math.max( armedInsets.right, pressedInsets.right), Math.max( rolloverInsets.right, defaultInsets.right));
		return insets;
	}

	public Insets getBorderInsets(final Component c) {
		// Fills a new Insets, so callers that supply none each get their own object.
		return getBorderInsets( c, new Insets( 0, 0, 0, 0));
	}
}
