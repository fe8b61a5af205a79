/*
 * Formatter for an end day count that must come strictly after the model's decrease time. It warns
 * and throws ParseException on bad text or on a value out of order.
 */
package com.ib.nia.omed.view.seriesnav;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;

class EndDaysFormatter extends JFormattedTextField.AbstractFormatter {

	EndDaysFormatter(LendingYieldPanel lendingyieldpanel) {
		panel = lendingyieldpanel;
	}

	public String valueToString(Object value) throws ParseException {
		if (value == null || !(value instanceof Integer))
			throw new ParseException("It's not integer", 0);
		else
			return Integer.toString(((Integer) value).intValue());
	}

	public Object stringToValue(String s) throws ParseException {
		int j;
		try {
			// Text that Integer.parseInt cannot read, such as "" or "3.5", goes to the catch
			// block. That block shows a format warning on the zero-time field.
			j = Integer.parseInt(s);
		} catch (NumberFormatException numberformatexception) {
			JOptionPane.showMessageDialog(LendingYieldPanel.getZeroTimeField(panel), "Set any valid integer number of days!", "Invalid format", JOptionPane.WARNING_MESSAGE);

			throw new ParseException("Invalid number", 0);
		}
		// Equal values are rejected too: with a decrease time of 10, an entry of 10 fails and 11
		// is accepted. The check reads the model at parse time, so it uses the model's current
		// decrease time.
		if (j <= LendingYieldPanel.getYieldModel(panel).getDecreaseTime()) {
			JOptionPane.showMessageDialog(LendingYieldPanel.getZeroTimeField(panel), "Time(days) is not in ascending order!", "Invalid value", JOptionPane.WARNING_MESSAGE);

			throw new ParseException("End time should be later then start time", 0);
		} else {
			return Integer.valueOf(j);
		}
	}

	final LendingYieldPanel panel;
}
