/*
 * Label UI for a TickDotRenderer that paints a tick dot in place of the label text. It reads the
 * dot and its location from the owner through static accessors.
 */
package jcolumn;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

import qmor.tickdot.TickDotLocation;

class TickDotLabelUI extends BasicLabelUI {
	final TickDotRenderer owner;

	private TickDotLabelUI(TickDotRenderer owner) {
		this.owner = owner;
	}

	@Override
	public void update(Graphics g, JComponent c) {
		super.update(g, c);
	}

	/**
	 * The superclass is not called, so the label's text is not drawn here. A 5-pixel dot is drawn
	 * at x 2, vertically centred, only when the location is LEFT and a dot exists. For example, a
	 * height of 21 gives an offset of (21 - 5) / 2 = 8.
	 */
	@Override
	protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {
		if (TickDotRenderer.getLocation(this.owner) != TickDotLocation.NONE) {
			int height = l.getHeight();
			int size = 5;
			int offset = (height - size) / 2;
			if (TickDotRenderer.getLocation(this.owner) == TickDotLocation.LEFT) {
				if (TickDotRenderer.getTickDot(this.owner) != null) {
					qmor.TickDotPainter.paint(g, TickDotRenderer.getTickDot(this.owner), 2, offset, size);
				}
			}
		}
	}

	TickDotLabelUI(TickDotRenderer owner, TickDotRendererAccess access) {
		this(owner);
	}
}
