package feature.rss.styled;

import jclient.Contract2;

import trader.common.data.ResolveTarget;

/** A contract handed to the browser's header is added to the feed shown. */
class BuildFlags2 implements ResolveTarget {

	final NewsBrowserPanel panel;

	BuildFlags2(NewsBrowserPanel panel) {
		this.panel = panel;
	}

	public void resolve(Contract2 contract) {
		// The one contract is wrapped in a one-element array because addInstruments takes several
		// at once.
		panel.addInstruments(new Contract2[] { contract });
	}
}
