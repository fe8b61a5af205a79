package feature.messages;

import javax.swing.JOptionPane;

/**
 * The message of an input dialog with its input field, or a combo box when selection values are
 * given; the first value starts selected. The dialog brings its own buttons.
 */
class InputPane extends JOptionPane {

	InputPane(String message, int displayType, String[] selectionValues) {
		// An empty options array leaves the pane with no buttons of its own.
		super(message, displayType, JOptionPane.DEFAULT_OPTION, null, new Object[0]);
		setWantsInput(true);
		// Without selection values a plain text field is shown.
		if (selectionValues != null && selectionValues.length > 0) {
			setSelectionValues(selectionValues);
			setInitialSelectionValue(selectionValues[0]);
		}
	}
}
