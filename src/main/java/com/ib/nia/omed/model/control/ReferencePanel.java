package com.ib.nia.omed.model.control;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.IndexContract;
import com.ib.nia.omed.model.hierarchy.ContractNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * The reference contract of an index: a choice among the contracts the index can be referred to.
 * The symbol chosen is kept on the index's node.
 */
public class ReferencePanel implements ActionListener {
	private final JComboBox references = new JComboBox();
	private ContractNode contract;
	/**
	 * Guards the action events that removeAllItems, addItem and setSelectedItem fire while the
	 * list is rebuilt, so they do not overwrite the node's symbol.
	 */
	private boolean updating;

	public ReferencePanel(ContractNode contract) {
		references.addActionListener(this);
		setContract(contract);
	}

	public JComponent getPanel() {
		return references;
	}

	/** Lists the possible reference contracts of the node's index and selects the one it keeps. */
	public void setContract(ContractNode contract) {
		this.contract = contract;
		updating = true;
		try {
			references.removeAllItems();
			Contract c = contract == null ? null : contract.getContract();
			// Only index contracts have reference contracts; any other leaves the list empty.
			List refs = c instanceof IndexContract ? ((IndexContract) c).getPossibleReferenceContracts() : null;
			if (refs != null) {
				// Items are symbols so they match the node's reference symbol in setSelectedItem;
				// anything else is shown by its string.
				for (Object ref : refs)
					references.addItem(ref instanceof Contract ? ((Contract) ref).getSymbol() : String.valueOf(ref));
			}
			// A symbol not in the list is not selected, and the first item stays shown.
			if (contract != null && contract.getReferenceSymbol() != null)
				references.setSelectedItem(contract.getReferenceSymbol());
		} finally {
			updating = false;
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (updating || contract == null)
			return;
		Object selected = references.getSelectedItem();
		// An empty list gives null, which clears the node's symbol.
		contract.setReferenceSymbol(selected == null ? null : selected.toString());
	}
}
