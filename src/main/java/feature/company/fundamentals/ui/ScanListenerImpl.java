package feature.company.fundamentals.ui;

import scanner.AdvancedFilter;
import scanner.similarproducts.ScanListener;
import scanner.similarproducts.SimilarProductsScan;

/**
 * Hands the scans the similar products service tells of to the panel, which runs the one that
 * fits its selection.
 */
class ScanListenerImpl implements ScanListener {
	final SimilarProductsPanel panel;

	ScanListenerImpl(SimilarProductsPanel panel) {
		this.panel = panel;
	}

	/**
	 * Both callbacks pass on the scan the event carries, unlike PendingItem, which keeps its own
	 * scan.
	 */
	public void onScan(SimilarProductsScan scan) {
		SimilarProductsPanel.callScanProducts(panel, scan);
	}

	public void onFilter(SimilarProductsScan scan, AdvancedFilter filter) {
		SimilarProductsPanel.callShowFilteredScan(panel, scan, filter);
	}
}
