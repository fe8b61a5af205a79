/*
 * Keeps the return/recall status mask of the owner's config in step with its check boxes, then
 * fires a change on that config. The "all" check box sets the mask to MASK_ALL or clears it to 0.
 * Any other source rebuilds the mask from the owner's current check box states.
 */
package jclient.page;

import feature.slb.ReturnRecallStatusEnum;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReturnRecallActionListener implements ActionListener {

	final ReturnRecallPanel owner;

	ReturnRecallActionListener( ReturnRecallPanel owner) {
		this.owner= owner;
	}

	public void actionPerformed(final ActionEvent e) {
		if( e.getSource() == ReturnRecallPanel.getAllCheckBox(owner) ) {
			boolean isSelected = ReturnRecallPanel.getAllCheckBox(owner).isSelected();
			ReturnRecallPanel.getConfig(owner).setStatusMask(isSelected ? ReturnRecallStatusEnum.MASK_ALL : 0);
		}
		else {
			ReturnRecallPanel.getConfig(owner).setStatusMask(ReturnRecallPanel.getStatusMask(owner));
		}
		ReturnRecallPanel.getConfig(owner).fireChanged();
	}

}
