/*
 * Editable price column of a leg report table. It right-aligns the price in the cell, edits it as
 * text, and stores parsed input back into the LegReportEntry taken from the row value.
 */
package feature.blotter;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTextField;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.EditableColumn;

import jutils.NumberUtils;

class LegReportColumns$Price extends EditableColumn {

	private LegReportColumns$Price() {
	}

	public String getHeaderText() {
		return Language.getString("Price");
	}

	@Override
	public int getDefaultWidth() {
		return 20;
	}

	// Double.MAX_VALUE marks a price that is not set
	public void renderValue(ColumnedTableModel page, Object value, Component c, boolean isSelected, boolean hasFocus) {
		JLabel label = (JLabel) c;
		label.setHorizontalAlignment(JLabel.RIGHT);
		double price = LegReportEntry.from(value).getPrice();
		// An unset price shows an empty label, not the text of Double.MAX_VALUE.
		label.setText(price == Double.MAX_VALUE ? null : String.valueOf(price));
	}
	
	public void setValue(ColumnedTableModel page, Object value, Object newValue) {
		// A null new value clears the price by storing the marker; other input is parsed from its
		// string form.
		if (newValue != null) {
			Double price = NumberUtils.parseDouble(newValue.toString());
			LegReportEntry.from(value).setPrice(price.doubleValue());
		} else {
			LegReportEntry.from(value).setPrice(Double.MAX_VALUE);
		}

	}
	
	public void fillEditor(ColumnedTableModel page, Object value, Component c,
			boolean cellSelected) {
		JTextField control = (JTextField) c;
		double price = LegReportEntry.from(value).getPrice();
		// The editor opens empty for an unset price, so confirming it unchanged passes empty text
		// to setValue.
		control.setText(price == Double.MAX_VALUE ? "" : String.valueOf(price));
	}

	/**
	 * The marker argument is ignored; this only delegates to the private constructor.
	 */
	LegReportColumns$Price(LegReportColumns$1 marker) {
		this();
	}
}
