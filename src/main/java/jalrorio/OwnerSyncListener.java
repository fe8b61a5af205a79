/*
 * Copies the text of the item selected in the owning panel's firstCombo into both its firstLeg and
 * secondLeg; with no selection, nothing changes.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerSyncListener implements ActionListener {
	final CoveredWritePanel owner;

	OwnerSyncListener(CoveredWritePanel pnl)
	{
		this.owner = pnl;
	}
    public void actionPerformed(ActionEvent evt) {
		Object selected = owner.firstCombo.getSelectedItem();
		String str;
		if(selected == null)
			return;

        selected = owner.firstCombo.getSelectedItem();
        str = selected.toString();
        BasePanel.setText(owner.firstLeg, str);
        BasePanel.setText(owner.secondLeg, str);
    }
}
