package scanner.similarproducts;

import java.util.ArrayList;

/**
 * The configured similar products scans, kept with the settings.
 */
public class SimilarProductsScanList extends ArrayList<SimilarProductsScan> {
	/** @return the scan of the section with the id, or SimilarProductsScan.NONE */
	public SimilarProductsScan findBySection(int sectionId) {
		// A linear search; when ids repeat, the first scan with the id wins.
		for (SimilarProductsScan scan : this) {
			if (scan.sectionId() == sectionId) {
				return scan;
			}
		}
		return SimilarProductsScan.NONE;
	}
}
