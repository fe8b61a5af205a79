package feature.company.fundamentals.ui;

import scanner.similarproducts.ScanListener;
import scanner.similarproducts.SimilarProductsScan;

/**
 * Runs the scan found for the section the panel's selection asked for.
 */
class ScanCallback implements ScanListener {
	final SimilarProductsPanel panel;

	ScanCallback(SimilarProductsPanel panel) {
		this.panel = panel;
	}

	/**
	 * Only found scans are handled here; filter callbacks are not overridden.
	 */
	public void onScan(SimilarProductsScan scan) {
		SimilarProductsPanel.callScanProducts(panel, scan);
	}
}
