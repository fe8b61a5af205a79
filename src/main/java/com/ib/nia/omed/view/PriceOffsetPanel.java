package com.ib.nia.omed.view;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of the curve list: the name of the hierarchy node whose curves are shown.
 */
public class PriceOffsetPanel extends JPanel {
	private final JLabel nameLabel;

	public PriceOffsetPanel(String name) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		this.nameLabel = new JLabel(name);
		add(nameLabel);
	}

	/**
	 * Returns the name given at construction; the label text is never changed here.
	 */
	public String getNodeName() {
		return nameLabel.getText();
	}
}
