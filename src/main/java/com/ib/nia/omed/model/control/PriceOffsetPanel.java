package com.ib.nia.omed.model.control;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.message.PriceOffsetMsg;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.data.DataEntry;
import com.ib.nia.model.data.OffsetDecorator.OffsetType;
import com.ib.nia.omed.model.hierarchy.ContractNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

/**
 * The price offset controls of one contract: the kind of offset, its value and its unit ("%" or the
 * contract currency). They show the offset the model holds for the contract; an edited offset is
 * sent to the model (an empty or zero value removes it).
 */
public class PriceOffsetPanel implements ActionListener {
	private final JComboBox offsetType = new JComboBox(OffsetType.values());
	private final JFormattedTextField offsetValue = new JFormattedTextField(NumberFormat.getNumberInstance());
	private final JLabel offsetUnit = new JLabel();
	private ContractNode contract;
	/**
	 * Set while the fields are filled from the model, so the combo box's action events from that
	 * filling are not posted back as edits.
	 */
	private boolean updating;

	public PriceOffsetPanel(ContractNode contract) {
		offsetValue.setColumns(6);
		offsetType.addActionListener(this);
		offsetValue.addActionListener(this);
		// The listeners are already added here, so the updating flag must guard this first fill.
		setContract(contract);
	}

	public JComboBox getOffsetType() {
		return offsetType;
	}

	public JFormattedTextField getOffsetValue() {
		return offsetValue;
	}

	public JLabel getOffsetUnit() {
		return offsetUnit;
	}

	/** Shows the offset the model holds for the contract; none shows a percentage of 0. */
	public void setContract(ContractNode contract) {
		this.contract = contract;
		DataEntry entry = contract == null ? null
				: ModelRegistry.getInstance().getRefStore().getPriceOffset(contract.getContractId());
		updating = true;
		try {
			OffsetType type = entry != null && entry.getKey() instanceof OffsetType ? (OffsetType) entry.getKey()
					: OffsetType.Percentage;
			offsetType.setSelectedItem(type);
			offsetValue.setValue(entry != null && entry.getValue() instanceof Number ? (Number) entry.getValue()
					: Double.valueOf(0));
			updateUnit();
		} finally {
			updating = false;
		}
	}

	private void updateUnit() {
		boolean percent = offsetType.getSelectedItem() == OffsetType.Percentage;
		// A currency unit needs the contract; without one the label falls back to "%".
		offsetUnit.setText(percent || contract == null ? "%" : String.valueOf(contract.getContract().getCurrency()));
	}

	public void actionPerformed(ActionEvent e) {
		// The unit follows the chosen type even while the fields are being filled.
		updateUnit();
		if (updating || contract == null)
			return;
		ContractID conid = contract.getContractId();
		Object value = offsetValue.getValue();
		// An empty or non-numeric field counts as 0.
		double v = value instanceof Number ? ((Number) value).doubleValue() : 0.0;
		// Example: 1.5 with Percentage posts a 1.5 % entry; 0 posts null.
		DataEntry entry = v == 0.0 ? null : new DataEntry(offsetType.getSelectedItem(), Double.valueOf(v));
		// This panel does not write the ref store; it only posts the change.
		ControlManager.getInstance().post(new PriceOffsetMsg(System.currentTimeMillis(), null, conid, entry));
	}
}
