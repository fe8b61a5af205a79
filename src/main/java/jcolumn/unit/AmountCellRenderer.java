package jcolumn.unit;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.Order;

import syvivio.OrderType;

import trader.order.Unit;

/**
 * Shows and edits a trailing amount: a text field for the amount and a choice of its unit (an
 * amount or a percent).
 */
public class AmountCellRenderer extends JPanel {
	private final JTextField amountField = new JTextField();
	private final JComboBox unitBox = new JComboBox(new Unit[] { Unit.AMOUNT, Unit.PERCENT });
	private boolean trailing;

	public AmountCellRenderer() {
		super(new BorderLayout());
		amountField.setBorder(null);
		add(amountField, BorderLayout.CENTER);
		add(unitBox, BorderLayout.EAST);
	}

	/**
	 * Shows the value for the order; the unit can be changed only when editable and when the type
	 * the order turns into trails.
	 */
	public void display(TrailingAmountValue value, Order order, boolean editable, OrderType type) {
		// The trailing flag is not edited in this component; it is kept here only so getValue can
		// hand it back.
		trailing = value.isTrailing();
		// Double.MAX_VALUE marks no amount, shown as an empty field; getValue turns the empty
		// field back into it.
		amountField.setText(value.getAmount() == Double.MAX_VALUE ? "" : String.valueOf(value.getAmount()));
		amountField.setEditable(editable);
		unitBox.setSelectedItem(value.getUnit());
		// A null type, or one that does not trail, keeps the unit fixed even when the cell is
		// editable.
		unitBox.setEnabled(editable && type != null && type.isTrailing());
	}

	/** The value shown now: the amount typed (Double.MAX_VALUE when it is no number) and the unit chosen. */
	public TrailingAmountValue getValue() {
		double amount;
		try {
			// Spaces around the number are allowed; empty or non-numeric text gives
			// Double.MAX_VALUE.
			amount = Double.parseDouble(amountField.getText().trim());
		} catch (NumberFormatException e) {
			amount = Double.MAX_VALUE;
		}
		// Anything other than a Unit in the box falls back to AMOUNT.
		Unit unit = unitBox.getSelectedItem() instanceof Unit ? (Unit) unitBox.getSelectedItem() : Unit.AMOUNT;
		// Before any display call, trailing is false.
		return new TrailingAmountValue(amount, trailing, unit);
	}
}
