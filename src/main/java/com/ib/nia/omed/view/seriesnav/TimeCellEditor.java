/*
 * Table cell editor for the time column. It edits a row's value as text in a JTextField and writes
 * the result back to the owner panel's model as a new ExpiryEntry. Pressing Enter parses the text,
 * replaces the entry, refreshes the model, tells the chart's plot its dataset changed, and ends
 * editing. getTableCellEditorComponent must run before actionPerformed, because it records the row
 * that the action writes back to.
 */
package com.ib.nia.omed.view.seriesnav;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import org.jfree.data.general.DatasetChangeEvent;

import com.ib.jolt.ref.time.ExpiryEntry;

/**
 * Editor for table time column
 *
 */
class TimeCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{
    /**
     * Constructor.
     *
     * @param seriesnavpanelarg owner panel for the editor
     */
    public TimeCellEditor(SeriesNavPanel2 seriesnavpanelarg)
    {
        super();
        owner = seriesnavpanelarg;
        editor = new JTextField();
        // The editor listens to its own field, so pressing Enter in it calls actionPerformed.
        editor.addActionListener(this);
    }

    public java.lang.Object getCellEditorValue()
    {
        // The raw text is returned, not the parsed value; the model update happens in
        // actionPerformed, not through this value.
        return editor.getText();
    }

    public Component getTableCellEditorComponent(JTable jtable, java.lang.Object value, boolean isSelected, int rowArg, int column)
    {
        // The model formats the cell value for editing. The row is kept so actionPerformed knows
        // which entry to replace.
        editor.setText(SeriesNavPanel2.getModel(owner).formatValue(value));
        editingRow = rowArg;
        return editor;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        try
        {
            // A parse failure goes straight to the catch block, so the entry is not replaced and
            // nothing is refreshed.
            Object value = SeriesNavPanel2.getModel(owner).parseValue(editor.getText());
            ExpiryEntry expiryentry = SeriesNavPanel2.getModel(owner).getEntry(editingRow);
            // A null entry for the row skips the replacement, but the model refresh and the chart
            // notification still run. The new entry keeps the old expiry and takes only the parsed
            // value.
            if(expiryentry != null)
                SeriesNavPanel2.getModel(owner).setEntry(new ExpiryEntry(expiryentry.getExpiry(), value));
            SeriesNavPanel2.getModel(owner).refresh();
            // The DatasetChangeEvent makes the chart's plot react to the changed model data,
            // typically by redrawing.
            owner.getChart2().getPlot().datasetChanged(new DatasetChangeEvent(owner.getChart2().getPlot(), null));
        }
        catch(ParseException parseexception)
        {
            // On a bad parse the field text is reset to the row's current value, shown with
            // String.valueOf.
            editor.setText(String.valueOf(SeriesNavPanel2.getModel(owner).getRow(editingRow).getValue()));
        }
        // Editing stops whether or not the parse succeeded.
        stopCellEditing();
    }

    public boolean isCellEditable(EventObject eventobject)
    {
        // No cell can be edited while the model has an override set.
        if(SeriesNavPanel2.getModel(owner).getOverride() != null)
            return false;
        if(eventobject instanceof MouseEvent)
            return ((MouseEvent)eventobject).getClickCount() >= 2;
        else
            return false;
    }

    private JTextField editor;
    /**
     * The value stays -1 until the editor component is first requested.
     */
    private int editingRow = -1;
    final SeriesNavPanel2 owner;
}
