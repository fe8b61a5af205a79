package scanner.similarproducts;

import feature.company.fundamentals.FundamentalSection;

/**
 * Finds the similar products scan of a fundamentals section and tells listeners of scans.
 */
public interface SimilarProductsService {
	/**
	 * SimilarProductsManager tells every added listener of each scan whenever the scans are set.
	 */
	void addListener(ScanListener listener);

	void removeListener(ScanListener listener);

	/** Hands the section's scan, or SimilarProductsScan.NONE, to the callback. */
	void scanFor(FundamentalSection section, ScanListener callback);
}
