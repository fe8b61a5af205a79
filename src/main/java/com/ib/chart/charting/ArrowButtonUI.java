package com.ib.chart.charting;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Draws the narrow arrow button of a period combo panel: a small downward triangle, shaded while
 * pressed or while the popup is open (the button shows selected then), and grey while disabled.
 */
class ArrowButtonUI extends BasicButtonUI {
	final PeriodComboPanel chart;

	ArrowButtonUI(PeriodComboPanel chart) {
		this.chart = chart;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		AbstractButton button = (AbstractButton) c;
		int width = c.getWidth();
		int height = c.getHeight();
		// Selected counts as pressed, so the button stays shaded while the popup is open (see
		// ArrowButtonModel).
		boolean pressed = button.getModel().isPressed() || button.getModel().isSelected();
		Color background = UIManager.getColor(pressed ? "ComboBox.buttonShadow" : "ComboBox.buttonBackground");
		// Falls back to the component's background when the look and feel has no such key.
		g.setColor(background != null ? background : c.getBackground());
		g.fillRect(0, 0, width, height);

		// At least 3 px. Example: 12 x 20 gives size 4, x 2, y 8, and the triangle (2,8), (10,8),
		// (6,12).
		int size = Math.max(3, Math.min(width, height) / 3);
		int x = (width - 2 * size) / 2;
		int y = (height - size) / 2;
		Polygon arrow = new Polygon();
		arrow.addPoint(x, y);
		arrow.addPoint(x + 2 * size, y);
		arrow.addPoint(x + size, y + size);
		g.setColor(button.isEnabled() ? Color.BLACK : Color.GRAY);
		g.fillPolygon(arrow);
	}
}
