/*
 * Ties the edited row, its table model and the column together as the source that the combo model
 * reads. getLink finds the node under the root by the row contract's security type, apply hands
 * the row to NamedDefaults.configure, and isEnabled reports a locked TablePanel as disabled.
 */
package jcolumn.namedef;

import jclient.ColumnRow;
import jclient.TablePanel;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefaultLink;

import jtable.basic.ColumnedTableModel;

class SelectionEntry implements SelectionSource
  { final ColumnRow row; 
    final ColumnedTableModel source; 
    final OrderDefaultColumn column;
    
    SelectionEntry(OrderDefaultColumn column2, ColumnRow row2, ColumnedTableModel source2)
    {
    	column = column2;
        row = row2;
        source = source2;
    }

    public void apply()
    {
        feature.namedef.NamedDefaults.configure(row);
    }

    public OrderDefaultLink getLink()
    {
        // Needs a loaded default set and a row with a contract; isCellEditable admits only rows
        // with a contract.
        return OrderDefaultColumn.getDefaultSet().getRoot().find(row.getContract().getSecType().toString(), (String) null);
    }

	public NamedDefaultKey getKey() {
        return row.getNamedDefaultKey();
	}

	public boolean isEnabled() {
        boolean x = OrderDefaultColumn.suppressed;
        boolean inTablePanel = source instanceof TablePanel;
        if(x)
        	return inTablePanel;
        if(inTablePanel)
        	return !((TablePanel) source).isLocked();
        return true;
	}

}
