package com.ib.chart.settings.gui;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * The range part of the chart settings dialog: whether the chart shows a range of its own or
 * extends to now.
 */
public class RangePanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JCheckBox extendToLive = new JCheckBox(Language.get("Extend_to_live"));
	private final boolean initial;

	RangePanel(boolean extendToLiveInitially) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.initial = extendToLiveInitially;
		add(extendToLive);
		reset();
	}

	public boolean isExtendToLive() {
		return extendToLive.isSelected();
	}

	/** Shows the range the dialog started with. */
	public void reset() {
		// This drops the user's change: the check box goes back to its starting state.
		extendToLive.setSelected(initial);
	}
}
