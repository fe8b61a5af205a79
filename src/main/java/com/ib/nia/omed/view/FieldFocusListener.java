package com.ib.nia.omed.view;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * {@code FieldFocusListener} selects the text of the editor field, up to but
 * not including its last character, when the field gains focus.
 * 
 */
class FieldFocusListener extends FocusAdapter {

    /**
     * Instance of this class cannot be created outside this package.
     * @param owner the editor that owns the field
     */
	
	final ValueEditor host; FieldFocusListener(ValueEditor owner){host=owner;}
	
    @Override
	public void focusGained(FocusEvent e) {
		// The start is set before the end, so the selection always begins at index 0.
		ValueEditor.getField(host).setSelectionStart(0);
		String soFar = ValueEditor.getField(host).getText();
		int endPos=0;
		// Leaves the last character, normally the trailing percent sign, out of the selection.
		// Example: "12.5%" has length 5, so 0..4 selects "12.5". Text of length 0 or 1 selects
		// nothing.
		endPos=(soFar == null?0:(soFar.length() <=1 ? 0 : soFar.length()-1));
		ValueEditor.getField(host).setSelectionEnd(endPos);
	}
}
