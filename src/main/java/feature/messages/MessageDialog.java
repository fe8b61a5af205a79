/*
 * Builds a JOptionPane-based message dialog for a Message handler. buildDialog chooses a parent
 * and formats the text. createDialog wraps a MessageOptionPane in a dialog, attaches a
 * DialogCloseListener that updates the handler after closing, then tracks and positions the
 * window. createMessageUI supplies the MessageUI type that the close listener casts the pane's UI
 * to.
 */
package feature.messages;

import java.awt.Component;
import java.util.Map;

import javax.swing.JOptionPane;

import jclient.AppContext;

import jutils.LegSelectionModel;
import jutils.OptionDialogBase;
import jutils.StringUtils;
import jutils.TextFormatter;

import obtator.jutils.WindowHelper;

public class MessageDialog extends OptionDialogBase {
	private final Message handler;
	private final String title;

	public MessageDialog(Component parent, String message, int messageType, String title, Message handler) {
		this(parent, message, messageType, title, handler, (Map) null);
	}

	public MessageDialog(Component parent, String message, int messageType, String title, Message handler, Map options) {
		super(parent, message, messageType, -1, null, false, options);
		this.handler = handler;
		this.title = title;
	}

	@Override
	public LegSelectionModel buildDialog(boolean modal) {
		Component parent = this.getOwner();
		if (!Message.bypass) {
			// An owner set on the dialog wins; otherwise the application's active frame becomes
			// the parent.
			parent = parent != null ? parent : AppContext.getActiveFrame();
		}

		Component dialogParent = parent;
		return this.createDialog(dialogParent, TextFormatter.format(this.getText()), this.getMessageType(),
				this.getOptionType(), modal);
	}

	private LegSelectionModel createDialog(Component parent, String message, int messageType, int optionType,
			boolean modal) {
		JOptionPane pane = new MessageOptionPane(this, message, messageType, optionType, null, null, null);
		LegSelectionModel dialog = LegSelectionModel.createJDialog(pane, parent, this.title, modal);
		pane.selectInitialValue();
		// After the window closes, the listener reads this dialog's handler and the pane's check
		// box.
		dialog.addWindowListener(new DialogCloseListener(this, pane));
		StringUtils.trackWindow(dialog);
		WindowHelper.positionWindow(dialog, true);
		return dialog;
	}

	protected MessageUI createMessageUI() {
		return new MessageUI();
	}

	/**
	 * Static accessor that DialogCloseListener uses to reach the handler.
	 */
	static Message getHandler(MessageDialog md) {
		return md.handler;
	}
}
