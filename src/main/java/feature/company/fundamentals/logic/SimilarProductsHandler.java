package feature.company.fundamentals.logic;

import scanner.similarproducts.ScanListener;
import scanner.similarproducts.SimilarProductsScan;

/**
 * Hands the scan found for a similar-products section to the manager.
 */
class SimilarProductsHandler implements ScanListener {
	final CompanyFundamentalsManager manager;

	SimilarProductsHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onScan(SimilarProductsScan scan) {
		// Nothing is filtered here: every scan this listener hears is passed to the manager.
		CompanyFundamentalsManager.deliverScan(manager, scan);
	}
}
