/*
 * Listener placed on an OrderEntryPanel's time in force box. On each event it first refreshes the
 * panel's time fields, then forwards the event to the action listener the panel stored through
 * addActionListener.
 */
package feature.oats.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
	final OrderEntryPanel panel;

	ForwardingActionListener(OrderEntryPanel owner) {
		panel = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		OrderEntryPanel.refreshTimeFields(panel);
		if ((OatsFlags.controlFlag != 0) || (OrderEntryPanel.getActionListener(panel) != null)) {
			OrderEntryPanel.getActionListener(panel).actionPerformed(e);
		}
	}
}
