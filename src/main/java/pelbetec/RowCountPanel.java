/*
 * Two-column form holding a combo box of row counts taken from ChangeLogSizeAction.getRowChoices.
 * setRowCount preselects a count and getRowCount reads it back.
 */
package pelbetec;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import trader.common.UserException;
import trader.common.tag.TagLabel;

class RowCountPanel extends JPanel {
	JComboBox rowCountCombo;
	final ChangeLogSizeAction action;
	RowCountPanel( ChangeLogSizeAction action) {
		this.action = action;
		
		this.rowCountCombo = new JComboBox( ChangeLogSizeAction.getRowChoices());
		this.setLayout( new GridLayout( 0, 2, 5, 5));
		this.add( new TagLabel( "Amount_of_rows_to_show"));
		this.add( this.rowCountCombo);
	}

	void setRowCount( int rowCount) {
		this.rowCountCombo.setSelectedItem( rowCount);
	}

	/**
	 * With flag zero, only an Integer selection is returned; a null or non-Integer selection
	 * raises a UserException whose message shows the selected value.
	 */
	int getRowCount() throws UserException {
		final Object selectedItem = this.rowCountCombo.getSelectedItem();
		if( HotkeyAction.flag ==0  && selectedItem != null && selectedItem instanceof Integer ) {
			return (Integer)selectedItem;
		} 
		throw new UserException( "can't recognize selection ["+selectedItem+"]");
	}
}
