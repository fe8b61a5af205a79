/*
 * Handles the secdef answer for the first bag BagProcessor requested and, on success, starts the
 * per-bag processing.
 */
package jalrorio;

import jclient.AppContext;
import jclient.SecdefCallback;
import jclient.TradeRecord;

import elrelin.ComponentRequest;
import elrelin.Contract2;
import elrelin.ContractList;

import jutils.StringUtils;

class MassSecdefCallback implements SecdefCallback {
	final Contract2 bag;
	final BagProcessor owner;
	
	MassSecdefCallback(BagProcessor owner, Contract2 bag)
	{
		this.owner = owner;
		this.bag = bag;
	}
	public void process(ComponentRequest rq, AppContext def, TradeRecord tr)
	{
		ContractList pl = rq.getContracts();
		// An empty answer is logged and processing stops here, since continueProcessing is never
		// called.
		if(pl.size() == 0)
		{
			StringUtils.logFormat("MassICSProcessor: no secdef returned for BAG: %s %s %s", new Object[]{bag.getFullSymbol(),
				bag.getSymbol(), bag.getSecondaryName()});
			return;
		}
		BagProcessor.setCurrent(owner, (Contract2) pl.get(0));
		BagProcessor.continueProcessing(owner);
	}
	
	/**
	 * A rejection is only logged, so BagProcessor does not advance here either.
	 */
	public void onRejected(AppContext def, String reason)
	{
		StringUtils.logFormat("MassICSProcessor: secdef rejected: %s %s %s %s", new Object[]{reason, bag.getFullSymbol(),
				bag.getSymbol(), bag.getSecondaryName()});
	}
}
