package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import cybezo.settings.AdjustableChartColor;

/**
 * One row of a colour settings panel: a label and two combos over one colour (for example the
 * colour and its opacity). The edits are kept until applyChanges puts them into the colour. A
 * row given a reference panel takes the panel's reference colour for its chart-background
 * choice.
 */
public class ColorSettingRow extends JPanel {

	private final JLabel label;
	private final AdjustableChartColor color;
	private final ColorChoices firstChoices;
	private final ColorChoices secondChoices;
	private final ColorSettingsPanel reference;
	private final ActionListener changeListener;
	private final JComboBox firstCombo;
	private final JComboBox secondCombo;
	/**
	 * The edits live here until applyChanges; the colour object is not touched before.
	 */
	private Color working;

	public ColorSettingRow(String text, AdjustableChartColor color, ColorChoices firstChoices,
			ColorChoices secondChoices, ColorSettingsPanel reference, ActionListener changeListener) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		this.label = new JLabel(text);
		this.color = color;
		this.firstChoices = firstChoices;
		this.secondChoices = secondChoices;
		this.reference = reference;
		this.changeListener = changeListener;
		// With no colour, nothing is picked in the combos and applyChanges does nothing.
		this.working = color == null ? null : color.getColor();
		this.firstCombo = new JComboBox(new DefaultComboBoxModel(firstChoices.getValues().toArray()));
		this.secondCombo = new JComboBox(new DefaultComboBoxModel(secondChoices.getValues().toArray()));
		// The combos are synced before the listeners are added, so the starting pick neither
		// changes the working colour nor tells the change listener.
		syncCombos();
		firstCombo.addActionListener(new ComboListener(true));
		secondCombo.addActionListener(new ComboListener(false));
		// Not opaque, so the panel behind shows through.
		setOpaque(false);
		add(label);
		add(firstCombo);
		add(secondCombo);
	}

	public JLabel getLabel() {
		return label;
	}

	/** The colour as edited so far. */
	public Color getWorkingColor() {
		return working;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// A panel does not pass its enabled state on by itself, so the label and combos are set
		// too.
		super.setEnabled(enabled);
		label.setEnabled(enabled);
		firstCombo.setEnabled(enabled);
		secondCombo.setEnabled(enabled);
	}

	/** Puts the edited colour into the colour of the row. */
	public void applyChanges() {
		if (color != null && working != null) {
			// A null working colour leaves the colour as it was.
			color.setColor(working);
		}
	}

	/** Shows the choices that stand for the edited colour. */
	void syncCombos() {
		// Without a reference panel, the reference colour is null and its alpha 255.
		Color ref = reference == null ? null : reference.getReferenceColor();
		int refAlpha = reference == null ? 255 : reference.getReferenceAlpha();
		firstCombo.setSelectedItem(firstChoices.find(working, ref, refAlpha));
		secondCombo.setSelectedItem(secondChoices.find(working, ref, refAlpha));
	}

	private class ComboListener implements ActionListener {
		private final boolean first;

		ComboListener(boolean first) {
			this.first = first;
		}

		public void actionPerformed(ActionEvent e) {
			JComboBox combo = first ? firstCombo : secondCombo;
			ColorChoices choices = first ? firstChoices : secondChoices;
			Object choice = combo.getSelectedItem();
			// With nothing picked the working colour stays as it is.
			if (choice == null) {
				return;
			}
			Color ref = reference == null ? null : reference.getReferenceColor();
			int refAlpha = reference == null ? 255 : reference.getReferenceAlpha();
			// Only the working colour changes; the colour object waits for applyChanges.
			working = choices.apply(choice, working, ref, refAlpha);
			if (changeListener != null) {
				// Each change is reported with this row as the source and "color" as the command.
				changeListener.actionPerformed(new ActionEvent(ColorSettingRow.this, ActionEvent.ACTION_PERFORMED, "color"));
			}
		}
	}
}
