/*
 * Receives the answer to one EFP combo contract lookup and caches its conid in the owning
 * ContractGroup's cache, keyed by the combo label and both parts of the ComboId.
 */
package jalrorio;

import jclient.AppContext;
import jclient.ResultCallback;
import jclient.TradeRecord;

import elrelin.ComponentRequest;
import elrelin.Contract2;
import elrelin.ContractList;

import jutils.StringUtils;

import trader.common.data.ComboId;

class EfpQueryCallback implements ResultCallback {
	final String comboLabel;
	final ComboId comboKey; 
	final ContractGroup queryOwner;

	EfpQueryCallback(ContractGroup grp, String label, ComboId key)
	{
		this.queryOwner = grp;
		this.comboLabel = label;
		this.comboKey = key;
	}
	/**
	 * A failed lookup is only logged; nothing is cached.
	 */
	public void onFailure(String reason)
	{
		StringUtils.logError("EFPEdestinationQueryMgr." + "Can't load conid for EFP combos:" + reason);
	}
	public void process(ComponentRequest rq, AppContext def, TradeRecord tr)
	{
		ContractList secd = rq.getContracts();
		int count = secd.size();
		// Only a single match is cached; zero results are logged as empty and two or more as
		// ambiguous, and the cache is left unchanged.
		if(count == 1)
		{
			Contract2 contract = (Contract2) secd.get(0);
			int conid = contract.getConid();
			ContractGroup.getCache(this.queryOwner).put(new ComboKey(comboLabel, 
					comboKey.getFirst(), comboKey.getSecond()), conid);
			return;
		}
		StringBuilder sb = new StringBuilder("EFPEdestinationQueryMgr.");
		sb.append( "EFP Security Definition for '");
		sb.append(comboLabel).append("/").append(comboKey);
		sb.append("' is ").append(count == 0 ? "empty" : "ambiguous");
		StringUtils.logError("EFPEdestinationQueryMgr." + sb.toString());
	}
}
