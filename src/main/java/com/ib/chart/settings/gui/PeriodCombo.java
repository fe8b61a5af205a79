package com.ib.chart.settings.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import solleza.settings.TimePeriod;

/**
 * A combo box of the periods a period selector offers; picking one chooses it in the selector.
 */
public class PeriodCombo extends JComboBox {

	private final PeriodSelector selector;
	private boolean updating;

	public PeriodCombo(PeriodSelector selector) {
		super(new DefaultComboBoxModel(selector.getPeriods()));
		this.selector = selector;
		// This is set before the listener is added, so the starting period is not sent back to the
		// selector.
		setSelectedItem(selector.getSelectedPeriod());
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED && !updating) {
					PeriodCombo.this.selector.select((TimePeriod) e.getItem());
				}
			}
		});
	}

	public PeriodSelector getSelector() {
		return selector;
	}

	/** Shows the period; one the combo does not offer leaves the shown period as it is. */
	public void selectPeriod(TimePeriod period) {
		boolean offered = false;
		for (int i = 0; i < getItemCount(); i++) {
			if (getItemAt(i).equals(period)) {
				offered = true;
				break;
			}
		}
		if (offered) {
			// There is no guard here: a changed period reaches the selector through the listener.
			setSelectedItem(period);
		}
	}

	/** Offers the selector's periods again, keeping the shown one when it is still offered. */
	public void refreshPeriods() {
		Object shown = getSelectedItem();
		// This guard stops the restore below from choosing the period again in the selector.
		updating = true;
		try {
			setModel(new DefaultComboBoxModel(selector.getPeriods()));
			if (shown != null) {
				// A non-editable combo ignores a period that is no longer offered, which leaves
				// the new model's first entry shown.
				setSelectedItem(shown);
			}
		} finally {
			updating = false;
		}
	}
}
