package feature.rss.newswire;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Contract2;

import veldaren.contract.ContractComboBox;

/** The contract picked in the toolbar editor becomes the panel's contract. */
class EditorActionListener implements ActionListener {

	final NewswirePanel panel;
	final ContractComboBox editor;

	EditorActionListener(NewswirePanel panel, ContractComboBox editor) {
		this.panel = panel;
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		Contract2 contract = editor.getContract();
		// Text that resolves to no contract is ignored; the panel keeps its contract.
		if (contract != null) {
			// A one-element array takes the same path as a company selector choice.
			panel.onContractsSelected(new Contract2[]{contract});
		}
	}
}
