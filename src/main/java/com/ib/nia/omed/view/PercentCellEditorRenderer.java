/*
 * Presents one contract per table cell as its title on the left and its price in a formatted field
 * followed by a "%" label. The same panel serves as both renderer and editor, so each render or
 * edit call overwrites the shared components through refresh. refresh finds the cell's
 * ContractNode in the registry's contract index and copies its title and price. Pressing Enter in
 * the field stops editing through actionPerformed, and every change event from the table's model
 * cancels an edit in progress through tableChanged.
 */
package com.ib.nia.omed.view;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.hierarchy.ContractNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * {@code PercentCellEditorRenderer} presents a percentage amount
 * in a JFormattedTextField as both a custom cell editor and a
 * custom cell renderer.
 *
 */
public class PercentCellEditorRenderer extends AbstractCellEditor
	implements TableCellRenderer, TableCellEditor, ActionListener,
		TableModelListener {

    /**
     * One instance is returned for every cell, both rendered and edited: the name label sits in
     * the centre, and the value field with its "%" label sits on the east side.
     */
    private JPanel panel = new JPanel(new BorderLayout());
    private JLabel nameLabel = new JLabel();
    private JLabel percentLabel = new JLabel("%");
    private JFormattedTextField valueField = null;
    final JTable table;
    
    public PercentCellEditorRenderer(JTable table) {
	super();
	
	// This keeps one or two fraction digits: 12 shows as "12.0" and 3.14159 as "3.14".
	NumberFormat df = NumberFormat.getNumberInstance();
	df.setMaximumFractionDigits(2);
	df.setMinimumFractionDigits(1);
	
	valueField = new JFormattedTextField( df );
	
	panel.add(nameLabel, BorderLayout.CENTER);
	JPanel tempPanel = new JPanel( new BorderLayout() );
	tempPanel.add( valueField, BorderLayout.CENTER );
	tempPanel.add( percentLabel, BorderLayout.EAST );
	percentLabel.setOpaque( true );
	panel.add( tempPanel, BorderLayout.EAST );
	valueField.setColumns( 3 );
	valueField.addActionListener( this );
	
	this.table = table;
	// Registered on the model the table had at construction.
	this.table.getModel().addTableModelListener(this);
    }
    
    @Override
    public Component getTableCellRendererComponent(
	    JTable table,
	    Object value,
	    boolean isSelected,
	    boolean hasFocus,
	    int row,
	    int column) {
	
	refresh(value, isSelected);
	return panel;
    }

    @Override
    public Component getTableCellEditorComponent(
	    JTable table,
	    Object value,
	    boolean isSelected,
	    int row,
	    int column) {
	
	refresh(value, isSelected);
	return panel;
    }

    @Override
    public Object getCellEditorValue() {
	try {
	    // commitEdit parses the current text into the field's value.
	    valueField.commitEdit();
	} catch (ParseException e) {
	    // Text that does not parse leaves the last valid value in place.
	}
	// The value is the node's price, or null after a refresh that found no node, unless the text
	// later parsed.
	return valueField.getValue();
    }
    
    private void refresh(Object value, boolean isSelected) {
	
	// The cast requires every value in this column to be a ContractID.
	ContractID contract = (ContractID)value;
	    ContractNode node = ControlRegistry.getInstance().getDataStore().
		getContractIndex().getContractNode(contract); 
	if (node != null) {
	    nameLabel.setText( node.getTitle() );
	    valueField.setValue(node.getPrice());
	} else {
		nameLabel.setText(contract.toString());
		// The value is cleared before the text is set, because setValue reformats the text and
		// would replace "NaN".
		valueField.setValue(null);
		valueField.setText("NaN");
	}
	applyColors( isSelected );
    }
    
    /**
     * Copies the table's selection colours or its normal colours onto all four components so the
     * composite cell matches its row.
     */
    private void applyColors( boolean isSelected ) {
		if (isSelected) {
			valueField.setBackground(table.getSelectionBackground());
			valueField.setForeground(table.getSelectionForeground());
			nameLabel.setBackground(table.getSelectionBackground());
			nameLabel.setForeground(table.getSelectionForeground());
			panel.setBackground(table.getSelectionBackground());
			panel.setForeground(table.getSelectionForeground());
			percentLabel.setBackground(table.getSelectionBackground());
			percentLabel.setForeground(table.getSelectionForeground());
			// On the selected path, revalidation happens only while debugFlag is false; the
			// unselected path always revalidates.
			if (MainSplitPane.debugFlag == false) {
				panel.revalidate();
			}
		} else {
			valueField.setBackground(table.getBackground());
			valueField.setForeground(table.getForeground());
			nameLabel.setBackground(table.getBackground());
			nameLabel.setForeground(table.getForeground());
			panel.setBackground(table.getBackground());
			panel.setForeground(table.getForeground());
			percentLabel.setBackground(table.getBackground());
			percentLabel.setForeground(table.getForeground());
			panel.revalidate();
		}
	}

    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
	// Selection colours are applied when editing begins, and returning true lets the table select
	// the cell.
	applyColors(true);
	return true;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
	fireEditingStopped();
    }

    @Override
    public void tableChanged(TableModelEvent e) {
	fireEditingCanceled();
    }
}
