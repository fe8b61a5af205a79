/*
 * A Metal-based button delegate. It paints filled, enabled buttons through
 * LauncherPaintUtils.paintButtonBackground using Button.highlight, the button background and
 * Button.shadow. It swaps the two outer colors while the button is pressed and draws no focus
 * rectangle. installUI and uninstallUI attach and detach the FocusEffects focus listener.
 */
package obtator.veldaren.plaf;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.metal.MetalButtonUI;

import obtator.veldaren.effect.FocusEffects;

public class LauncherButtonUI extends MetalButtonUI {

	/**
	 * One delegate is shared by every button, so it must keep no per-button state.
	 */
	private static final BasicButtonUI
	instance = new LauncherButtonUI();

	private static final String
	propertyPrefix = "Button.";
	private static final String
	highlightKey = propertyPrefix + "highlight";
	private static final String
	shadowKey = propertyPrefix + "shadow";

	public static ComponentUI createUI(final JComponent c) {
		return instance;
	}

	protected String getPropertyPrefix() {
		return propertyPrefix;
	}

	public void installUI(final JComponent c) {
		super.installUI( c);
		c.addFocusListener(FocusEffects.focusListener());
	}

	public void uninstallUI(final JComponent c) {
		super.uninstallUI( c);
		// Removal only works if focusListener() returns a listener equal to the one added in
		// installUI.
		c.removeFocusListener(FocusEffects.focusListener());
	}

	public void update(final Graphics g, final JComponent c) {
		final AbstractButton b = ( AbstractButton) c;
		if (LauncherPaintUtils.mode == 0) {
			// Unfilled or disabled buttons keep the inherited painting. Other buttons get the
			// custom background, and paint() is called directly, which skips the default
			// background fill that super.update() would do.
			if (!(b.isContentAreaFilled() && c.isEnabled())) {
				super.update( g, c);
				return;
			}
			// Paint the button background ourselves instead of the
			// default fill done by update().
			LauncherPaintUtils.paintButtonBackground(
				g,
				c,
				UIManager.getColor( highlightKey),
				c.getBackground(),
				UIManager.getColor( shadowKey));
			paint( g, c);
		}
	}

	// Pressed buttons are painted with highlight and shadow swapped.
	protected void paintButtonPressed(final Graphics g, final AbstractButton b) {
		if (!b.isContentAreaFilled())
			return;
		// Same call as in update but with shadow and highlight swapped, which gives the pressed
		// look.
		LauncherPaintUtils.paintButtonBackground(
			g,
			b,
			UIManager.getColor( shadowKey),
			b.getBackground(),
			UIManager.getColor( highlightKey));
	}

	protected void paintFocus(
		final Graphics g,
		final AbstractButton b,
		final Rectangle r,
		final Rectangle b1,
		final Rectangle b2)
	{
		// No focus rectangle is drawn.
	}
}
