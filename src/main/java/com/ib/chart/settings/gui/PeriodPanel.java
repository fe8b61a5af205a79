package com.ib.chart.settings.gui;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodRegistry;

import ji18n.Language;

/**
 * The period choice of the chart settings dialog.
 */
public class PeriodPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * The list is read once, when the panel is made.
	 */
	private final JComboBox periods = new JComboBox(TimePeriodRegistry.getPeriods(false));
	private final TimePeriod initial;

	PeriodPanel(TimePeriod initial) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.initial = initial;
		add(new JLabel(Language.get("Period")));
		add(periods);
		reset();
	}

	public TimePeriod getPeriod() {
		return (TimePeriod) periods.getSelectedItem();
	}

	public void addActionListener(java.awt.event.ActionListener listener) {
		periods.addActionListener(listener);
	}

	/** Shows the period the dialog started with. */
	public void reset() {
		// With no initial period the combo keeps its first entry; a period not in the list is
		// ignored, because the combo is not editable.
		if (initial != null) {
			periods.setSelectedItem(initial);
		}
	}
}
