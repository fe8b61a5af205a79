package com.ib.nia.omed.view;

import com.ib.jolt.util.LogWriter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;

/**
 * {@code FieldKeyListener} keeps a trailing percent sign in the editor field,
 * writes valid input to the table, and stops editing on Enter or Escape,
 * restoring the original value on Escape.
 * 
 */
class FieldKeyListener extends KeyAdapter {
    
    /**
     * Instance of this class cannot be created outside this package.
     * @param context the editor that owns the field
     */
	final ValueEditor host;  FieldKeyListener(ValueEditor context){host=context;}
    
    @Override
    public void keyReleased(KeyEvent e) {
		String text = ValueEditor.getField(host).getText();
		boolean isValid=true;
		// Each branch runs the field's verifier. Only non-empty text gets a percent sign appended.
		if (null == text) {
		    isValid = ValueEditor.getField(host).getInputVerifier().verify(ValueEditor.getField(host));
		} else if (0 < text.length()) {
		    char lastChar = text.charAt(text.length() - 1);
		    // The percent sign is appended once, and the caret stays in front of it so further
		    // typing lands before the sign.
		    if (lastChar != '%') {
	                ValueEditor.getField(host).setText(text + "%");
	                ValueEditor.getField(host).setCaretPosition(text.length());
		    }
		    isValid = ValueEditor.getField(host).getInputVerifier().verify(ValueEditor.getField(host));
		} else {
		    isValid = ValueEditor.getField(host).getInputVerifier().verify(ValueEditor.getField(host));
		}
		// Each valid keystroke is written to the table at once, not only on Enter. Unparseable
		// text is logged and the table keeps its previous value.
		if (isValid) {
		    try {
			Object o = ValueEditor.getField(host).getFormatter().
				stringToValue(ValueEditor.getField(host).getText());
			ValueEditor.getTable(host).setValueAt(o, ValueEditor.getEditingRow(host), ValueEditor.getEditingColumn(host));
		    } catch (ParseException ex) {
			LogWriter.Warn(this, new Object[]{e});
		    }
		}
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    ValueEditor.getCellEditor(host).stopCellEditing();
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
		    // On Escape the value saved when editing started is restored and written back before
		    // editing stops, which undoes the live writes above. A null value becomes empty text.
		    ValueEditor.getField(host).setText( ( ValueEditor.getEditingValue( host ) == null ) ? "" : ValueEditor.getEditingValue( host ).toString() );
		    try {
			Object o = ValueEditor.getField(host).getFormatter().stringToValue(ValueEditor.getField(host).getText());
			ValueEditor.getTable(host).setValueAt(o, ValueEditor.getEditingRow(host), ValueEditor.getEditingColumn(host));
		    } catch (ParseException ex) {
			LogWriter.Warn(this, new Object[]{e});
		    }
		    ValueEditor.getCellEditor(host).stopCellEditing();
		}
    }
}
