package com.ib.chart.settings.gui;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import belvalio.chart.TwsGraphSettings;

import ji18n.Language;

/**
 * The part of the chart settings dialog under the contract: the composite options of the chart's
 * primary graph (whether its contracts are fitted to one scale); fixed for a chart that cannot add
 * charts.
 */
class CompanyResearchBookKind extends JPanel {
	private static final long serialVersionUID = 1L;

	private final BaseChartSettingsPanel owner;
	private final TwsGraphSettings document;
	private final JCheckBox autofitBox = new JCheckBox(Language.get("Autofit"));

	CompanyResearchBookKind(BaseChartSettingsPanel owner, TwsGraphSettings document, boolean fixed) {
		super(new BorderLayout());
		this.owner = owner;
		this.document = document;
		// With no document or composite data the box starts unchecked and ticking it changes
		// nothing.
		if (document != null && document.getCompositeData() != null) {
			autofitBox.setSelected(document.getCompositeData().isAutofit());
		}
		// A fixed chart shows the option but does not let it change.
		autofitBox.setEnabled(!fixed);
		autofitBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Each click is written into the composite data at once, not on OK.
				apply();
			}
		});
		add(autofitBox, BorderLayout.WEST);
	}

	private void apply() {
		if (document != null && document.getCompositeData() != null) {
			document.getCompositeData().setAutofit(autofitBox.isSelected());
		}
	}

	BaseChartSettingsPanel getOwner() {
		return owner;
	}

	/** Lets go of the document. */
	void release() {
		removeAll();
	}
}
