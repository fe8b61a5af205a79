package scanner.similarproducts;

import jclient.Contract2;

import scanner.AdvancedFilter;

/**
 * Runs a similar products scan for a contract: the scan's filter, copied so the scan keeps its
 * own, goes to the callback, which shows the scanner results for it.
 */
public class SimilarProductsRunner {
	public void run(Contract2 contract, SimilarProductsScan scan, ScanListener callback) {
		// The callback receives this copy, not the filter the scan holds.
		AdvancedFilter filter = scan.getFilter().copy();
		callback.onFilter(scan, filter);
	}
}
