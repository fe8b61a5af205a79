package com.ib.chart.gui;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicPanelUI;

import com.ib.chart.charting.PeriodComboPanel;

/**
 * Makes the period panel (a text field and an arrow button) look and behave like one combo box:
 * it takes the combo border, and the field and button are enabled and redrawn together.
 */
public class PeriodComboUI extends BasicPanelUI {

	private final PeriodComboPanel panel;
	private final JTextField textField;
	private final JButton arrowButton;

	public PeriodComboUI(PeriodComboPanel panel, JTextField textField, JButton arrowButton) {
		this.panel = panel;
		this.textField = textField;
		this.arrowButton = arrowButton;
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		// The combo border of the current look and feel; without one, the panel keeps its own
		// border.
		Border border = UIManager.getBorder("ComboBox.border");
		if (border != null) {
			c.setBorder(border);
		}
	}

	/** Lays the panel out and draws it again, after its text changed. */
	public void refresh() {
		panel.revalidate();
		panel.repaint();
	}

	public void setEnabled(boolean enabled) {
		// Either part may be null; only the parts present are switched.
		if (textField != null) {
			textField.setEnabled(enabled);
		}
		if (arrowButton != null) {
			arrowButton.setEnabled(enabled);
		}
		// Redrawn so the field and the button show their new state together.
		refresh();
	}
}
