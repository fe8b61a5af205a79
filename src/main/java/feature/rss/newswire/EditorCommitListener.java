package feature.rss.newswire;

import veldaren.contract.ContractComboBox;

/**
 * Text committed in the toolbar editor: the contract it resolved to becomes the panel's contract, as when it is
 * picked.
 */
class EditorCommitListener extends EditorActionListener {

	EditorCommitListener(NewswirePanel panel, ContractComboBox editor) {
		// Adds nothing: a commit runs the same code as a pick.
		super(panel, editor);
	}
}
