package com.ib.nia.omed.view.seriesnav;

import com.ib.nia.omed.model.InterestRateTableModel;

import javax.swing.JTable;

/**
 * The model yields of the contracts of the rate panel's currency, one editable row a contract.
 */
class YieldTable extends JTable {
	final InterestRatePanel panel;

	YieldTable(InterestRatePanel panel, InterestRateTableModel model) {
		super(model);
		this.panel = panel;
		// No header, so a scroll pane around the table shows no column header.
		setTableHeader(null);
	}
}
