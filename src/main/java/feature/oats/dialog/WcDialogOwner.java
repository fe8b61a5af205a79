package feature.oats.dialog;

import javax.swing.JComponent;

/**
 * A report list of an OATS dialog whose selected item a double click opens through the
 * controller.
 */
class WcDialogOwner {
	private final SelectionController controller;

	WcDialogOwner(JComponent list, SelectionController controller) {
		this.controller = controller;
		// The adapter holds this owner and reaches the controller through the static accessor.
		list.addMouseListener(new WcDoubleClickAdapter(this));
	}

	/**
	 * Static accessor that lets the adapter read the private controller.
	 */
	static SelectionController getController(WcDialogOwner owner) {
		return owner.controller;
	}
}
