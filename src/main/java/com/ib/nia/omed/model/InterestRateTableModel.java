/*
 * Lists the contract ids shown for one currency in a single editable column, each cell holding the
 * id itself. Editing a row with a number writes that rate to the contract through the control
 * registry when it differs from the contract's current rate, then repaints the row. refreshRow
 * lets outside code repaint the row of a given contract.
 */
package com.ib.nia.omed.model;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.ControlContext;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.hierarchy.ContractNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class InterestRateTableModel extends AbstractTableModel {
	private final Currency currency;
	/**
	 * Row order is insertion order, and addContract accepts duplicates.
	 */
	private List contractIds = new ArrayList();
	
	public InterestRateTableModel(Currency _currency) {
		currency = _currency;
	}
	

	public Currency getCurrency() {
		return currency;
	}
	
	public int getColumnCount() {
		return 1;
	}
	
	public int getRowCount() {
		return contractIds.size();
	}
	
	public Object getValueAt(int _row, int _column) {
		return contractIds.get(_row);
	}
	
	public void clear() {
		contractIds.clear();
		fireTableDataChanged();
	}
	
	public void addContract(ContractID _contractId) {
		contractIds.add(_contractId);
		fireTableDataChanged();
	}

	public boolean isCellEditable(int _row, int _column) {
		return true;
	}

	public void refreshRow(ContractID _contractId) {
		// row starts at -1 and is incremented before each comparison, so it equals the matching
		// element's index; only the first match is repainted, and an unknown id fires nothing.
		int row = -1;
		Iterator iter = contractIds.iterator();
		while (iter.hasNext()) {
			row++;
			ContractID contractId = (ContractID)iter.next();
			if (_contractId.equals(contractId)) {
				fireTableRowsUpdated(row,row);
				break;
			}
		}
	}
	
	public void setValueAt(Object _value, int _row, int _column) {
		// Values that are not numbers, such as raw text, are ignored.
		if (_value instanceof Number) {
			Number rate = (Number)_value;
			ContractID contractId = (ContractID)contractIds.get(_row);
			ContractNode node = ControlRegistry.getInstance().getModel().getContracts().getContract(contractId);
			if (node == null)
				return;
			
			// An unchanged rate writes nothing and fires no event; a missing contract node has
			// already returned above.
			if (!node.getInterestRate().equals(rate.doubleValue())) {
				ControlRegistry.getInstance().setInterestRate(contractId,rate.doubleValue()); 
				Expiry when = new Expiry(ControlContext.getInstance().getCurrentTime());
				InterestCurve ir = new InterestCurve(when);
				ir.addPoint(0.0,rate.doubleValue()/100);
				fireTableRowsUpdated(_row,_row);
			}
		}
	}
}
