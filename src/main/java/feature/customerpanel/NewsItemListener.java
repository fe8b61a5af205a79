/*
 * Contract lookup callback for a news item. A found contract is shown in the panel's news display
 * when one exists, and a failed lookup logs a warning with the requested conid.
 */
package feature.customerpanel;

import jclient.Contract2;

import jutils.StringUtils;

import trader.common.data.ContractCallback;

class NewsItemListener implements ContractCallback {
	
	final int conid;
	final IdSet panel;
	
	NewsItemListener(IdSet info, int conid) {
		panel = info;
		this.conid = conid;
	}
	
	@Override
	public void onContractFound(Contract2 result) {
		// When the panel has no news display, the found contract is dropped.
		if( IdSet.getNewsDisplay(panel) == null ) 
			return;

		IdSet.getNewsDisplay(panel).show(result);
	}
	
	@Override
	public void onLookupFailed(String message) {
		StringUtils.warning("Can locate news item with conid: "+conid);
	}
}
