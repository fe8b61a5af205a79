/*
 * Copies the text of the side combo's selected item into the panel's side label through
 * BasePanel.setText; when nothing is selected, getSelectedItem() returns null and the label keeps
 * its text.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 Listens the combo box selection and refreshes the label.
 */
class SelectionEchoListener implements ActionListener {
	final SideComboPanel owner;

	SelectionEchoListener(SideComboPanel panel)
	{
		this.owner = panel;
	}
    public void actionPerformed(ActionEvent event) {
        Object selected;
        selected = owner.sideCombo.getSelectedItem();
		String str;
		if(selected == null)
			return;
        selected = owner.sideCombo.getSelectedItem();
        str = selected.toString();
        BasePanel.setText(owner.sideLabel, str);
    }
}
