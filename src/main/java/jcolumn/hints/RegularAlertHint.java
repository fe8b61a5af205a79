package jcolumn.hints;

import trader.common.ImageCatalog;

/**
 * The alert hint of an order that is part of an alert.
 */
class RegularAlertHint extends AlertHintColumn {

	RegularAlertHint() {
		// The icon is loaded when the hint is built.
		super(ImageCatalog.alerts12Icon.load());
	}
}
