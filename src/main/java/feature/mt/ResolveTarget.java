package feature.mt;

import feature.mt.shared.Statistics;

/**
 * Receives the reply to a statistics request; null when there is none.
 */
public interface ResolveTarget extends TickBase {

	/**
	 * Called for a reply that arrived; a failed request goes to the inherited onError instead.
	 */
	void onResult(Statistics statistics);
}
