package jhelp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the previous topic of the help history.
 */
class BackAction implements ActionListener {
	/**
	 * The help frame whose history this button moves back through.
	 */
	final HelpFrame owner;

	BackAction(HelpFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		HelpFrame.goBack(this.owner);
	}
}
