/*
 * Date-chooser panel for ExpiryCellEditor2's dialog that keeps the owner's expiry in step with the
 * picked date and commits it when a day button is clicked.
 */
package com.ib.nia.omed.util;

import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.omed.model.hierarchy.ExpiryProvider;

import java.awt.event.ActionEvent;
import java.text.ParseException;

import javax.swing.JOptionPane;

import org.jfree.ui.DateChooserPanel;

class ExpiryDateChooser extends DateChooserPanel {
	
	final ExpiryCellEditor2 owner;
	
	ExpiryDateChooser(ExpiryCellEditor2 owner) {
		super();
		this.owner = owner;
	}

	/**
	 * The panel's date goes through the owner's yyyyMMdd format into an Expiry, and a parse
	 * failure keeps the previous one. A day click closes the dialog, writes the text, and then
	 * warns about a past date or stops editing.
	 */
	public void actionPerformed(ActionEvent event) {
		super.actionPerformed(event);
		if (ExpiryCellEditor2.isChoosing(owner)) {
			try {
				ExpiryCellEditor2.setExpiry(owner, new Expiry(
								ExpiryCellEditor2.getDateFormat(owner).format(getDate())));
			} catch (ParseException e) { }
		}
		if ("dateButtonClicked".equals(event.getActionCommand())) {
			ExpiryCellEditor2.getDateDialog(owner).dispose();
			ExpiryCellEditor2.getTextField(owner).setText(ExpiryCellEditor2.getExpiryOf(owner).toYYYYMMDD());
			if (ExpiryCellEditor2.getExpiryOf(owner).before(ExpiryProvider.currentExpiry())) {
				JOptionPane.showMessageDialog(ExpiryCellEditor2.getParentOf(owner), 
										"Expiry can't be in the past!");
			} else {
				owner.stopCellEditing();
			}
		}				
        
    }
}
