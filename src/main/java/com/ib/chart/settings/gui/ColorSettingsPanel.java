package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * The colour rows of a settings dialog, one under the other. The reference colour (the chart's
 * background) is what rows offering the chart-background fill take; applyChanges puts every
 * row's edits into its colour.
 */
public class ColorSettingsPanel extends JPanel {

	private final List<ColorSettingRow> rows = new ArrayList<ColorSettingRow>();
	private Color referenceColor;
	/**
	 * Opaque until set otherwise.
	 */
	private int referenceAlpha = 255;

	public ColorSettingsPanel() {
		super(new GridBagLayout());
		setOpaque(false);
	}

	public void addRow(ColorSettingRow row) {
		// The row is only listed; it shows after layoutRows.
		rows.add(row);
	}

	public List<ColorSettingRow> getRows() {
		return rows;
	}

	public Color getReferenceColor() {
		return referenceColor;
	}

	public void setReferenceColor(Color referenceColor) {
		this.referenceColor = referenceColor;
	}

	public int getReferenceAlpha() {
		return referenceAlpha;
	}

	public void setReferenceAlpha(int referenceAlpha) {
		this.referenceAlpha = referenceAlpha;
	}

	/** Lays the rows out, one per line, after the reference colour is set. */
	public void layoutRows() {
		// Emptied first, so calling this again does not add the rows twice; the row list stays.
		removeAll();
		GridBagConstraints c = new GridBagConstraints();
		// One column, with row i on line i.
		c.gridx = 0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		// Rows stretch to the panel's width.
		c.weightx = 1;
		c.insets = new Insets(1, 0, 1, 0);
		for (int i = 0; i < rows.size(); i++) {
			c.gridy = i;
			ColorSettingRow row = rows.get(i);
			// The combos are synced again, so choices that depend on the reference colour match
			// its current value.
			row.syncCombos();
			add(row, c);
		}
		// Needed because the children change after the panel may already be shown.
		revalidate();
	}

	/** Puts the edits of every row into its colour. */
	public void applyChanges() {
		for (ColorSettingRow row : rows) {
			row.applyChanges();
		}
	}
}
