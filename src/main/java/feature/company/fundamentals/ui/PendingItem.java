package feature.company.fundamentals.ui;

import scanner.AdvancedFilter;
import scanner.similarproducts.ScanListener;
import scanner.similarproducts.SimilarProductsScan;

/**
 * Waits for the filter a scan runs with for the contract, and has the panel show its results.
 */
class PendingItem implements ScanListener {
	final SimilarProductsPanel panel;
	final SimilarProductsScan scan;

	PendingItem(SimilarProductsPanel panel, SimilarProductsScan scan) {
		this.panel = panel;
		this.scan = scan;
	}

	/**
	 * Scans found are not acted on; this listener waits only for the filter.
	 */
	public void onScan(SimilarProductsScan found) {
	}

	public void onFilter(SimilarProductsScan found, AdvancedFilter filter) {
		// The scan given when this was built is shown with the filter, not the scan the event
		// carries.
		SimilarProductsPanel.callShowFilteredScan(panel, scan, filter);
	}
}
