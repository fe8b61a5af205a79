package feature.company.fundamentals.logic;

import feature.company.fundamentals.FundamentalSection;

/**
 * The similar-products section whose scan a selection runs; held in the selection under KEY.
 */
public class ScanSelection {
	/**
	 * Stored with Selection.with(KEY, scan) and read back with get(KEY).
	 */
	public static final String KEY = "scan";

	private final FundamentalSection section;

	public ScanSelection(FundamentalSection section) {
		this.section = section;
	}

	public FundamentalSection getSection() {
		return section;
	}
}
