package feature.company.fundamentals.ui;

import belvalio.UpgradeHistory;

import jtable.row.AbstractTableRow;

import trader.common.tag.ActionTags;

/**
 * Shows the similar products intro tip once, anchored to the products view, then records in the
 * settings that it has been shown.
 */
class UpgradeHistoryTask implements Runnable {
	final SimilarProductsContainer owner;

	UpgradeHistoryTask(SimilarProductsContainer container) {
		owner = container;
	}

	@Override
	public void run() {
		UpgradeHistory history = AbstractTableRow.getSession().getSettings().getUpgradeHistory();
		// The intro tip is shown only once
		if (history.getIntroSimilarProducts())
			return;

		// The tip is shown before the flag is set, so if showing it throws, the flag stays unset
		// and a later run tries again.
		SimilarProductsPanel.showPopupOf(owner.similarProducts,
				SimilarProductsPanel.productsViewOf(owner.similarProducts).getView().getAnchor(),
				ActionTags.SIMILAR_PRODUCTS_INTRO);

		history = AbstractTableRow.getSession().getSettings().getUpgradeHistory();
		history.setIntroSimilarProducts(true);
	}
}
