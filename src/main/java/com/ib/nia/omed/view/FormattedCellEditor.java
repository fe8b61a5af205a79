package com.ib.nia.omed.view;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * {@code FormattedCellEditor} provides a JFormattedTextField as a custom cell
 * editor.
 * 
 */
class FormattedCellEditor extends AbstractCellEditor implements TableCellEditor {
    
    /**
     * Instance of this class cannot be created outside this package.
     * @param owner the editor that owns the field
     */
    final ValueEditor host; FormattedCellEditor(ValueEditor owner){host=owner;}
    
    @Override
    public Component getTableCellEditorComponent(
	    JTable table,
	    Object value,
	    boolean isSelected,
	    int row,
	    int column) {
	
	// The shared field of ValueEditor is reloaded for each cell. A null value shows as empty text.
	ValueEditor.getField(host).setText( ( value == null ) ? "" : value.toString() );
	
	// The original value, row and column are stored so that FieldKeyListener can write live edits
	// back and restore the value on Escape.
	ValueEditor.setEditingValue( host, value );
	
	ValueEditor.setEditingRow( host, row);
	ValueEditor.setEditingColumn( host, column);
	
	return ValueEditor.getField(host);
    }
    
    @Override
    public Object getCellEditorValue() {
	
	// The field's value is cleared after reading, so a stale value never carries over into the
	// next edit.
	Object result = ValueEditor.getField(host).getValue();
	ValueEditor.getField(host).setValue(null);
	return result;
    }
    
}
