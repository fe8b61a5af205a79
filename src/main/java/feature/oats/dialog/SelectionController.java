package feature.oats.dialog;

/**
 * Opens the item selected in a report list of an OATS dialog.
 */
public interface SelectionController {
	/**
	 * Acts on whatever is selected in the list at the moment of the call.
	 */
	void openSelected();
}
