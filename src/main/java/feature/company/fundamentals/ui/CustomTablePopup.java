package feature.company.fundamentals.ui;

import jclient.BaseTablePopup;

/**
 * A popup of the similar products table; its actions work on the panel it belongs to.
 */
abstract class CustomTablePopup extends BaseTablePopup {
	final SimilarProductsPanel owner;

	CustomTablePopup(SimilarProductsPanel owner) {
		this.owner = owner;
	}
}
