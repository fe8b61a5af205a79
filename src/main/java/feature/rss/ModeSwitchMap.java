package feature.rss;

import feature.rss.newswire.NewsContractsSupplier;

/**
 * Case numbers of the page modes: 1 for a page of chosen providers, 2 for a page of several
 * contracts with filters, 0 otherwise.
 */
final class ModeSwitchMap {

	/**
	 * Sized from values(), so every mode has a slot; any mode not set below stays 0.
	 */
	static final int[] MODE_INDEX = new int[NewsContractsSupplier.Mode.values().length];

	static {
		MODE_INDEX[NewsContractsSupplier.Mode.FILTERED.ordinal()] = 1;
		MODE_INDEX[NewsContractsSupplier.Mode.MULTI.ordinal()] = 2;
	}

	private ModeSwitchMap() {
	}
}
