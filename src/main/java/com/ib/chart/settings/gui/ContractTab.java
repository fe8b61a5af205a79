package com.ib.chart.settings.gui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The tab of the chart settings dialog that describes the contract; a locked tab keeps the period
 * and range the user set.
 */
public class ContractTab extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JLabel info = new JLabel();
	private boolean locked;

	ContractTab() {
		super(new FlowLayout(FlowLayout.LEFT));
		add(info);
	}

	public void setContractInfo(String text) {
		info.setText(text);
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * The flag is only kept here; the dialog reads it to decide whether the user's period and
	 * range stay.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
