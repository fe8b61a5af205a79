package scanner.similarproducts;

/**
 * Receives the list of similar products scans, or why it could not be had.
 */
public interface SimilarProductsListener {
	void onScanList(SimilarProductsScanList list);

	/**
	 * Called in place of onScanList when the list cannot be had.
	 */
	void onFailure(String message);
}
