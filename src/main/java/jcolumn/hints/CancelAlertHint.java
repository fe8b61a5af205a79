package jcolumn.hints;

import trader.common.ImageCatalog;

/**
 * The alert hint of an order that an alert cancels.
 */
class CancelAlertHint extends AlertHintColumn {

	CancelAlertHint() {
		// The icon is loaded when the hint is built.
		super(ImageCatalog.indAlertCancelIcon.load());
	}
}
