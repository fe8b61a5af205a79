package feature.mt.client.rss;

import feature.mt.TickBase;
import feature.mt.shared.reuters.Chains;

/**
 * Receives the headline groups of a reply; null when the reply carried none.
 */
public interface GroupListener extends TickBase {

	/**
	 * Also the base of the top, history, more and text listeners.
	 */
	void onResult(Chains chains);
}
