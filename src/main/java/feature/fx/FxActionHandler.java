package feature.fx;

import trader.action.ActionHandler;

/**
 * Carries out the actions of the FX trader settings.
 */
class FxActionHandler implements ActionHandler {
	/**
	 * Kept with the settings the actions work on.
	 */
	final String id;
	final FxConfig config;

	FxActionHandler(String id, FxConfig config) {
		this.id = id;
		this.config = config;
	}
}
