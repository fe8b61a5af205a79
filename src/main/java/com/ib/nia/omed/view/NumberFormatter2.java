package com.ib.nia.omed.view;

import java.text.ParseException;

import javax.swing.JFormattedTextField;

/**
 * Parsing is not side-effect free: a successful parse sets the owner model's precision.
 */
class NumberFormatter2 extends JFormattedTextField.AbstractFormatter {

	/**
     * Instance of this class cannot be created outside this package.
     * @param owner the panel whose model receives the parsed precision
     */
    
	final PlotOptionsPanel owner;
	NumberFormatter2(PlotOptionsPanel owner) throws ParseException {
		super();
		this.owner = owner;
	}

    /**
     * Parses a positive integer and sets it as the model's precision.
     *
     * @param text the text to be converted to a value
     * @exception ParseException if {@code text} is not a positive integer
     * @return the parsed integer
     */
    @Override
    public Object stringToValue(String text) throws ParseException {
    	try {
    		int rc = Integer.parseInt( text );
    		// While debugFlag is set, zero and negative values are accepted and the model is left
    		// unchanged.
    		if (!MainSplitPane.debugFlag)  {
	    		// Only integers of 1 or more are valid. "0", "-3" and "2.5" all raise
	    		// ParseException.
	    		if (rc <= 0) {
	    			throw new ParseException(text, 0);
	    		}
    			PlotOptionsPanel.getModel(owner).setPrecision(rc);
    		}
    		return rc;
    	} catch (NumberFormatException nfe) {
    		throw new ParseException(text, 0);
    	}
    }

    /**
     * Returns the value as a string, or an empty string for {@code null}.
     *
     * @param value the value to convert
     */
    @Override
    public String valueToString(Object value) throws ParseException {
    	// With debugFlag set, null is shown as the text "null" instead of an empty string.
    	return (!MainSplitPane.debugFlag ? (value == null) ? "" : String.valueOf(value): String.valueOf(value));
    }
}
