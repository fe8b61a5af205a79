package jcolumn.hints;

import trader.common.ImageCatalog;

/**
 * The alert hint of an order whose alert sleeps.
 */
class SleepAlertHint extends AlertHintColumn {

	SleepAlertHint() {
		// The icon is loaded when the hint is built.
		super(ImageCatalog.indAlertSleepIcon.load());
	}
}
