package feature.company.fundamentals.ui;

import belvalio.ScannerContent;

import scanner.AdvancedFilter;
import scanner.Instrument;
import scanner.ScanType;
import scanner.similarproducts.SimilarProductsScan;

/**
 * Shows the results of a similar products scan on the panel: stocks, scanned for similar
 * products.
 */
class IdSet implements Runnable {
	/**
	 * The scan and filter kept here are not read by run(); results are shown from fresh
	 * parameters.
	 */
	final SimilarProductsPanel panel;
	final SimilarProductsScan scan;
	final AdvancedFilter filter;

	IdSet(SimilarProductsPanel panel, SimilarProductsScan scan, AdvancedFilter filter) {
		this.panel = panel;
		this.scan = scan;
		this.filter = filter;
	}

	public void run() {
		// The parameters are always a stock similar-products scan, whatever scan or filter this
		// task was built with.
		ScannerContent params = new ScannerContent();
		params.setInstrument(Instrument.STOCK);
		params.setParameter(ScanType.SIMILAR_PRODUCTS);
		SimilarProductsPanel.callShowResults(panel, params);
	}
}
