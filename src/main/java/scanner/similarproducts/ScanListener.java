package scanner.similarproducts;

import scanner.AdvancedFilter;

/**
 * Hears similar products scans: the scan found for a section, and the filter a scan runs with
 * for a contract.
 */
public interface ScanListener {
	void onScan(SimilarProductsScan scan);

	/**
	 * Empty by default, so listeners that only want scans need not implement it.
	 */
	default void onFilter(SimilarProductsScan scan, AdvancedFilter filter) {
	}
}
