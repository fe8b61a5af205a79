package com.ib.chart.settings.gui;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The rows of check boxes of the chart settings dialog, one under the other.
 */
public class QuoteDetailsNewKind extends JPanel {
	private static final long serialVersionUID = 1L;

	public QuoteDetailsNewKind() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	/** Adds a row of the components, left to right. */
	public void addRow(JComponent[] components) {
		// Each row gets its own left-aligned panel; an empty array still adds an empty row.
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (JComponent component : components) {
			row.add(component);
		}
		add(row);
	}
}
