/*
 * Passes a batch of contracts to the ContractListeners registered under each boxed contract id in
 * a shared map, then schedules onComplete through invokeLater.
 */
package feature.calendars.content;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Contract2;

import elrelin.batch.ContractBatchListener;

import jutils.StringUtils;

class ResponseDispatcher implements ContractBatchListener {

	final DataResponse owner;
	
	final Map listeners;
	
	final Runnable onComplete;
	
	ResponseDispatcher( DataResponse owner, Map listeners, Runnable onComplete) {
		this.owner = owner;
		this.listeners = listeners;
		this.onComplete = onComplete;
	}
	
	public void onContracts(Contract2[] cons) {
		
		for (int i = 0; i < cons.length; ++i) {
			Contract2 con = cons[i];
			// Removing the list means each registered listener hears about a contract id once; ids
			// with no list are skipped.
			List respListeners = (List) listeners.remove( new Integer( con.getConId()));
			if (respListeners == null) {
				continue;
			}
			for (Iterator iterator = respListeners.iterator(); iterator.hasNext();) 
			{
				ContractListener respListener = (ContractListener) iterator.next();
				respListener.onContract(con);
			}
		}
		
		StringUtils.invokeLater( onComplete);
	}
}
