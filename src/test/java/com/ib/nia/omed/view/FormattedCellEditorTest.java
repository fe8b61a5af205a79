package com.ib.nia.omed.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import org.junit.Test;

/** A table cell is edited in its value editor's field, and what the field holds goes to the table. */
public class FormattedCellEditorTest {

    @Test
    public void aCellIsEditedInTheEditorsFieldAndTheFieldsValueGoesToTheTable() {
        JTable table = new JTable(new Object[][] {{12.5}}, new Object[] {"Percent"});
        table.setDefaultEditor(Object.class, new FormattedCellEditor(new ValueEditor(table, NumberFormat.getNumberInstance())));
        assertTrue(table.editCellAt(0, 0));
        JFormattedTextField field = (JFormattedTextField) table.getEditorComponent();
        assertEquals("12.5", field.getText());
        field.setValue(7.25);
        assertTrue(table.getCellEditor().stopCellEditing());
        assertEquals(7.25, table.getValueAt(0, 0));
    }
}
