/*
 * Receives ratio results for one group entry, storing them on the entry and passing them to the
 * binding's manager. The first response is always applied; later updates are applied only while
 * the manager reports the instrument's symbol as current, and they then also trigger a refresh.
 */
package feature.description;

import feature.company.ratios.RatiosCallback;
import feature.company.ratios.RatiosSet;

import jclient.Contract;

class RatioCallback implements RatiosCallback {

	final GroupEntry groupEntry;
	final RatioBinding binding;
	
	RatioCallback(final RatioBinding binding, final GroupEntry groupEntry) {
		this.binding = binding;
		this.groupEntry = groupEntry;
	}
	
	@Override
	public void onRatios(final Contract instrument, final RatiosSet ratios) {
		groupEntry.setRatios((ratios));
		binding.manager.applyRatios(ratios);
	}
	
	@Override
	public void onRatiosUpdate(final Contract instrument, final RatiosSet ratios) {
		// Updates for a symbol the manager no longer treats as current are dropped, so neither the
		// entry nor the manager sees them.
		if (binding.manager.isCurrent(instrument.getSymbol()) == false)
			return;
		
		// The ratios passed in are both stored and applied.
		groupEntry.setRatios((ratios));
		binding.manager.applyRatios(ratios);
		binding.manager.refresh();
	}
	
	@Override
	public void onError(final Contract instrument, final String scope) {
	}

	@Override
	public void onMessage(final Contract instrument, final String scope) {
	}
}
