package feature.rss.newswire;

import java.util.Collection;

/**
 * Takes what a bulk contract scan found: the contracts related to the ones it started from, or
 * the error that stopped it.
 */
public interface PointList {

	/** The related contracts found; none of them is one the scan started from. */
	void onContracts(Collection contracts);

	/**
	 * Called instead of onContracts when an error stops the scan.
	 */
	void onError(String message);
}
