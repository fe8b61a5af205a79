/*
 * Formatter that converts between Double rates and text using the panel's shared format.
 * Unreadable or negative input shows a warning anchored to the second lending yield field and
 * throws ParseException, so the field does not commit it.
 */
package com.ib.nia.omed.view.seriesnav;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;

class RateFormatter
    extends JFormattedTextField.AbstractFormatter
{

     RateFormatter(LendingYieldPanel lendingyieldpanel)
    {
        panel = lendingyieldpanel;
    }

    public String valueToString(Object value)
        throws ParseException
    {
        // Only Double values can be shown; null or any other type throws, so the field's value
        // must be a Double.
        if(value == null || !(value instanceof Double))
            throw new ParseException("It's not double", 0);
        else
            return LendingYieldPanel.getFormat().format(value);
    }

    public Object stringToValue(String s)
        throws ParseException
    {
        double d;
        try
        {
            // Text such as "abc" or "2%" makes parseDouble throw NumberFormatException. The catch
            // block turns that into a format warning and a ParseException.
            d = Double.parseDouble(s);
        }
        catch(NumberFormatException numberformatexception)
        {
            JOptionPane.showMessageDialog(LendingYieldPanel.getSecondLendingYieldField(panel), "Set any valid rate value!", "Invalid format", JOptionPane.WARNING_MESSAGE);
            throw new ParseException("Invalid number", 0);
        }
        // Zero passes and any value below zero fails, e.g. "-1" is rejected. NaN also passes,
        // because parseDouble accepts "NaN" and NaN < 0 is false.
        if(d < 0.0D)
        {
            JOptionPane.showMessageDialog(LendingYieldPanel.getSecondLendingYieldField(panel), "Rate can't be negative", "Invalid value", JOptionPane.WARNING_MESSAGE);
            throw new ParseException("Rate can't be negative", 0);
        } else
        {
            return Double.valueOf(d);
        }
    }

    final LendingYieldPanel panel;
}
