package com.ib.nia.omed.view;

import java.text.ParseException;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * {@code FormattedInputVerifier} ensures that text entered into
 * JFormattedTextField components is properly formatted.
 * 
 */
class FormattedInputVerifier extends InputVerifier {
    
    /**
     * Instance of this class cannot be created outside this package.
     * @param owner the editor that owns the field
     */
    final ValueEditor host; FormattedInputVerifier(ValueEditor owner){host=owner;}
    
    @Override
    public boolean verify(JComponent input) {
		// Only formatted fields with a formatter are checked. Any other component, or a field
		// without a formatter, always passes.
		if (input instanceof JFormattedTextField) {
				 
	    JFormattedTextField ftf = (JFormattedTextField) input;
	    JFormattedTextField.AbstractFormatter formatter = ftf.getFormatter();
	    if (formatter != null) {
		String text = ftf.getText();
		try {
		    // The parsed value is thrown away; only whether the text parses matters. Some
		    // formatters change state while parsing, as NumberFormatter2 does.
		    formatter.stringToValue(text);
		    return true;
		} catch (ParseException pe) {
		    return false;
		}
	    }
	}
	return true;
    }

    @Override
    public boolean shouldYieldFocus(JComponent input) {
	// Focus stays in the field as long as its text does not parse.
	return verify(input);
    }
    
}
