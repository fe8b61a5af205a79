package veldaren.plaf;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import rallero.AllServiceStatus;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The action of the service button: tells the user the state of the data services.
 */
class ServiceStatusAction extends TaggedAction {

	ServiceStatusAction(ActionTag tag) {
		super(tag);
	}

	@Override
	public void perform(ActionEvent e) {
		// Works without an event and with a source that is not a component; the dialog then has no
		// parent window.
		Component source = e != null && e.getSource() instanceof Component ? (Component) e.getSource() : null;
		// A status button's own status wins over the global current status.
		Object status = source instanceof ServiceStatusButton ? ((ServiceStatusButton) source).getStatus() : AllServiceStatus.currentStatus();
		// Modal: the call returns only once the user closes the message.
		JOptionPane.showMessageDialog(source == null ? null : SwingUtilities.getWindowAncestor(source),
				ActionTags.SERVICE_STATUS_TOOLTIP.getText() + ": " + status,
				ActionTags.SERVICE_STATUS.getText(), JOptionPane.INFORMATION_MESSAGE);
	}
}
