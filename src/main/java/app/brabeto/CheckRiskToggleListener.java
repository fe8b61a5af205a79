package app.brabeto;

import feature.selector.EventListener2;
import feature.selector.FeatureEvent;

/**
 * Refreshes the CheckRisk state whenever the CheckRisk feature is switched on or off.
 */
class CheckRiskToggleListener implements EventListener2 {

	final CheckRiskReadyListener owner;

	CheckRiskToggleListener(CheckRiskReadyListener owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(FeatureEvent event) {
		// Any feature event refreshes the state of the registry singleton.
		PortfolioRegistry.getInstance().refreshCheckRiskState();
	}
}
