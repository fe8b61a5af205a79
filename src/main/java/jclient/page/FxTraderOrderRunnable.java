/*
 * Selects a set of contracts in the FX trader page when that page is the active tab. Each
 * ContractDetails in the request becomes a Contract2 through the main frame's contract factory
 * with the request's lookup options. It is then selected in the page's selection panel with the
 * request's select options. If the active tab is not that page, an error is logged.
 */
package jclient.page;

import feature.fx.FxLoader;
import feature.fx.gui.FxTraderPage;

import jclient.Contract2;

import elrelin.ContractDetails;

import jutils.StringUtils;

import trader.tab.TabItem;

class FxTraderOrderRunnable implements Runnable {

	final FxOrderRequest context;

	FxTraderOrderRunnable( FxOrderRequest context) {
		this.context= context;
	}
	
	
	public void run() {

		TabItem activeTab = FxLoader.getActiveTab();
		if ( activeTab instanceof FxTraderPage) {
			// With an empty contract list nothing is selected and no error is logged.
			for (ContractDetails pair : (Iterable<ContractDetails>) context.contracts) { 
			 	Contract2 ibcontract= ContractOrderHelper.getContext(context.owner).getMainFrame().getContractFactory().createContract(pair,null, context.lookupOptions); 
			// now just make a selection in the selection panel.
				 FxTraderPage fxtraderPage = (FxTraderPage) activeTab;
				 fxtraderPage.getSelectionPanel().select(ibcontract, context.selectOptions);
			 }
			return;
		}
		StringUtils.logError("Unable to locate FXTrader");
	}

}
