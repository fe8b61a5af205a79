/*
 * Formatter that converts between Integer values and plain text for a day count. It rejects
 * unparseable input with a warning dialog and a ParseException.
 */
package com.ib.nia.omed.view.seriesnav;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;

class DaysIntegerFormatter extends JFormattedTextField.AbstractFormatter {

	DaysIntegerFormatter(LendingYieldPanel lendingyieldpanel) {
		panel = lendingyieldpanel;
	}

	public String valueToString(Object value) throws ParseException {
		// Only Integer values can be shown; null or any other type throws, so the field's value
		// must be an Integer.
		if (value == null || !(value instanceof Integer))
			throw new ParseException("It's not integer", 0);
		else
			return Integer.toString(((Integer) value).intValue());
	}

	public Object stringToValue(String s) throws ParseException {
		int i;
		try {
			i = Integer.parseInt(s);
		} catch (NumberFormatException numberformatexception) {
			// The warning is anchored to the decrease-time field. The ParseException that follows
			// tells JFormattedTextField the text is invalid, so that text is not committed.
			JOptionPane.showMessageDialog(LendingYieldPanel.getDecreaseTimeField(panel), "Set any valid integer number of days!", "Invalid format", JOptionPane.WARNING_MESSAGE);

			throw new ParseException("Invalid number", 0);
		}
		return Integer.valueOf(i);
	}

	final LendingYieldPanel panel;
}
