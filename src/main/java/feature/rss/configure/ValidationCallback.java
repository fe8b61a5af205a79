package feature.rss.configure;

import trader.common.TraderException;

/**
 * Told how the validation of the link patterns ended.
 */
interface ValidationCallback {

	void onValidated();

	/**
	 * ValidationListener moves this call to the event thread.
	 */
	void onFailed(TraderException ex);
}
