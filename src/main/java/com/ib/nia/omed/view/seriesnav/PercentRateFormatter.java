/*
 * Formatter that converts between Double rates and text using the panel's shared format. It warns
 * and throws ParseException on unreadable or negative input.
 */
package com.ib.nia.omed.view.seriesnav;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;

class PercentRateFormatter extends JFormattedTextField.AbstractFormatter {

	PercentRateFormatter(LendingYieldPanel lendingyieldpanel) {
		panel = lendingyieldpanel;
	}

	public String valueToString(Object value) throws ParseException {
		// Only Double values are formatted; null or other types throw.
		if (value == null || !(value instanceof Double))
			throw new ParseException("It's not double", 0);
		else
			return LendingYieldPanel.getFormat().format(value);
	}

	public Object stringToValue(String s) throws ParseException {
		double d;
		try {
			// Double.parseDouble rejects text with a trailing "%" such as "5%", but it accepts
			// forms like "1e-2".
			d = Double.parseDouble(s);
		} catch (NumberFormatException numberformatexception) {
			// The unreadable-text warning is anchored to the second lending yield field.
			JOptionPane.showMessageDialog(LendingYieldPanel.getSecondLendingYieldField(panel), "Set any valid rate value!", "Invalid format", JOptionPane.WARNING_MESSAGE);

			throw new ParseException("Invalid number", 0);
		}
		// Zero is allowed and only values below zero fail: "0" returns 0.0, while "-0.5" shows a
		// warning on the first lending yield field and throws.
		if (d < 0) {
			JOptionPane.showMessageDialog(LendingYieldPanel.getLendingYieldField(panel), "Rate can't be negative", "Invalid value", JOptionPane.WARNING_MESSAGE);

			throw new ParseException("Rate can't be negative", 0);
		} else {
			return Double.valueOf(d);
		}
	}

	final LendingYieldPanel panel;
}
