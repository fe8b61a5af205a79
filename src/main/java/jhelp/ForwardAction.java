package jhelp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the next topic of the help history.
 */
class ForwardAction implements ActionListener {
	/**
	 * The help frame whose history this button moves forward through.
	 */
	final HelpFrame owner;

	ForwardAction(HelpFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		this.owner.goForward();
	}
}
