package feature.spread.futures;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * Tells the user, on the event thread, that a futures spread search found more rows than the
 * session may show, so the strategy was not applied.
 */
class LimitWarningTask implements Runnable {

	final FuturesSpreadTab owner;

	LimitWarningTask(FuturesSpreadTab owner) {
		this.owner = owner;
	}

	public void run() {
		// Shown over the tab, with the label of the too-many-rows tag as its text.
		StringUtils.showError(owner.getTab(), ActionTags.TOO_MANY_ROWS.getLabel());
	}
}
