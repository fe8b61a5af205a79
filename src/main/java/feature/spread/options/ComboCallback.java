/*
 * Receives the result of a combo fetch started by ComboFilterRunner: on success it launches the
 * spread through SpreadLauncher with the runner's search context. On success or error it then
 * calls reportMisuse on the runner's SpreadOwner.
 */
package feature.spread.options;

import feature.spread.SpreadTab;
import feature.spread.chain.OptionChain;
import feature.spread.strategy.SpreadLauncher;

import jclient.Contract2;

import jutils.StringUtils;

import trader.common.data.DataListener;

class ComboCallback implements DataListener {
	final SpreadTab request;
	final OptionChain chain;
	final int index;
	final ComboFilterRunner owner;
	
	ComboCallback( ComboFilterRunner runner, SpreadTab request, OptionChain chain, int index) {
		this.owner = runner;
		this.request = request;
		this.chain = chain;
		this.index = index;
	}
	
	public void onSuccess( Contract2 ct) {
		// An empty workflow on the request skips both the launch and the owner report.
		if ( request.getWorkflow().isEmpty())
			return;
		
		SpreadLauncher.launch(
				request, chain, index, ct, ComboFilterRunner.getOwner( owner).getCombo());
		
		ComboFilterRunner.getOwner( owner).reportMisuse();
	}

	public void onError(String message) {
		StringUtils.log( message);
		ComboFilterRunner.getOwner( owner).reportMisuse();
		return;
	}
}
