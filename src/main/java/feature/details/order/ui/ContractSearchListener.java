/*
 * Handles the answer to the strict contract request sent by ContractSelectField.openMenu, choosing
 * between a wider retry, a pick menu and direct delivery to the selector.
 */
package feature.details.order.ui;

import java.awt.Window;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.ContractDetailsMap;
import jclient.ContractRequest;
import jclient.ContractSource;

import elrelin.ContractDescription;
import elrelin.ContractList;
import elrelin.ContractSelector;

class ContractSearchListener implements ContractSelectionCallback {

	final ContractRequest request;
	
	final ContractSelector selector;
	
	final String searchText;
	
	final ContractSelectField owner;
	
	ContractSearchListener(ContractSelectField owner, ContractRequest request, ContractSelector selector, String searchText) {
		super();
		this.owner = owner;
		this.request = request;
		this.selector = selector;
		this.searchText = searchText;
	}

	@Override
	public void onContracts(ContractSource aComponent, ContractList contracts, ContractDetailsMap contractsByDetails) { 
		if (contracts.size() == 0 || "BEST".equals(request.getExchange())) {
			// An empty result, or one obtained with BEST as exchange, is retried: the same request
			// object is reused with its exchange cleared and passed to searchContracts.
			request.setExchange("");
			owner.getAppContext().searchContracts(null, request, selector);
		} else {
			// Conids go into a set so duplicates collapse: three descriptions sharing one conid
			// count as a single contract and skip the menu.
			Set<Object> conids = new HashSet<Object>();
			Iterator<?> iterator = contracts.iterator();
			while (iterator.hasNext()) {
				conids.add(((ContractDescription) iterator.next()).getConid());
			}
			
			// several distinct contracts: let the user pick one from the menu
			if (conids.size() > 1) {
				SwingUtilities.invokeLater(new ContractMenuLauncher(this));
			} else {
				selector.onContracts(aComponent, contracts, contractsByDetails);
			}
		}
	}
	
	@Override
	public Window getWindow() {
		return selector.getWindow();
	}
}
