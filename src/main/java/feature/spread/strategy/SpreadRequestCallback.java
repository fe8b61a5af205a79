/*
 * Completes a spread request for SpreadLauncher. A returned contract is launched with the
 * launcher's tab, chain and combo at the stored index, and the tab is then refreshed; an error is
 * only logged.
 */
package feature.spread.strategy;

import jclient.Contract2;

import jutils.StringUtils;

import trader.common.data.DataListener;

class SpreadRequestCallback implements DataListener {
	final int index;
	final SpreadLauncher owner;
	
	SpreadRequestCallback( SpreadLauncher launcher, int index) {
		owner = launcher;
		this.index = index;
	}
	
	public void onSuccess( Contract2 ct) {
		SpreadLauncher.launch( SpreadLauncher.getTab( owner), SpreadLauncher.getChain( owner), index, ct, SpreadLauncher.getCombo( owner));
		
		SpreadLauncher.refresh( SpreadLauncher.getTab( owner));
	}

	public void onError(String message) {
		StringUtils.log( "spread request rejected " + message);
		return;
	}
}
