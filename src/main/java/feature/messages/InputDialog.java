/*
 * Input prompt dialog. open chooses a constructor from the owner's window type. showInputDialogFor
 * builds an InputPane from the handler's title and the choices, shows the dialog, and returns the
 * entered value or null. The pane is stored before content building so that createMessagePane can
 * return it.
 */
package feature.messages;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import jutils.StringUtils;

public class InputDialog extends ConfirmDialog {
	private InputPane messagePane;

	private static InputDialog newInstance(Window owner, ResultMessage input) {
		Object ret;
		if (owner instanceof Dialog) {
			ret = new InputDialog((Dialog) owner, input);
		} else {
			// Owners that are neither a Dialog nor a Frame, and null, all become a null Frame
			// parent.
			ret = new InputDialog(owner instanceof Frame ? (Frame) owner : null, input);
		}

		return (InputDialog) ret;
	}

	private InputDialog(Frame parent, ResultMessage input) {
		super(parent, input, (String) null);
	}

	private InputDialog(Dialog parent, ResultMessage input) {
		super(parent, input, (String) null);
	}

	@Override
	protected JComponent createMessagePane() {
		// Returns the pane built in showInputDialog. This replaces the base version, which calls
		// startsWith on the message text, here null.
		return this.messagePane;
	}

	private Object showInputDialog(String[] selectionValues, String initialSelectionValue) {
		boolean bypass = Message.bypass;
		String title = initialSelectionValue;
		if (!bypass) {
			if (title != null) {
				// A non-null initial value is substituted into the handler's title through
				// formatMessage. Otherwise the title is used as it is.
				title = StringUtils.formatMessage(this.getHandler().getTitle(),
						new String[] { initialSelectionValue });
			} else {
				title = this.getHandler().getTitle();
			}
		}

		this.messagePane = new InputPane(title, this.getHandler().getDisplayType(), selectionValues);
		// Must follow the InputPane assignment: prepareDialog builds the content, which calls
		// createMessagePane.
		this.prepareDialog();
		this.setVisible(true);
		// Calls BasicOptionPaneUI.resetInputValue by reflection, so the input component's value is
		// copied into the pane before getInputValue reads it.
		StringUtils.invokeMethod(this.messagePane.getUI(), BasicOptionPaneUI.class, "resetInputValue");
		Object retVal = this.messagePane.getInputValue();
		Object result = this;
		if (!bypass) {
			// Only a dialog result of 0 returns the value. The initial -1 or any other result
			// returns null.
			result = ((InputDialog) result).getResult() == 0 ? retVal : null;
		}

		return result;
	}

	static InputDialog open(Window owner, ResultMessage input) {
		return newInstance(owner, input);
	}

	static Object showInputDialogFor(InputDialog instance, String[] selectionValues, String initialSelectionValue) {
		return instance.showInputDialog(selectionValues, initialSelectionValue);
	}
}
