/*
 * Shows the contract pick menu on the Swing thread for a listener's search text, anchored to the
 * field's text field.
 */
package feature.details.order.ui;

import jclient.ContractMenu;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.SecurityType;

class ContractMenuLauncher implements Runnable {
	
	final ContractSearchListener owner;
	

	ContractMenuLauncher(ContractSearchListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {						
		// STK fields swap in a stock-flavour menu and must re-attach the field's selection
		// listener to it.
		if (ContractSelectField.getMenuType(owner.owner) == SecurityType.STK) {
			ContractSelectField.setMenu(owner.owner, new ContractMenu(owner.selector, ContractMenuFlavour.STOCK));
			ContractSelectField.getMenu(owner.owner).setSelectionListener(ContractSelectField.getMenuSelectionListener(owner.owner));
		}
		
		ContractSelectField.getMenu(owner.owner).show(owner.searchText, owner.owner.getTextField());
	}
}
