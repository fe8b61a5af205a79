package app.brabeto;

import feature.selector.TradingFeatures;
import feature.welcome.ReadyListener;

import jclient.AppContext;

import belvalio.AnalyticsSettings;
import belvalio.IACheckRiskCacheType;

/**
 * A ready listener attached to the portfolio window that registers a listener
 * on the CheckRisk feature, refreshes the CheckRisk state when the feature is
 * enabled and turns an automatically enabled CheckRisk cache off.
 */
class CheckRiskReadyListener implements ReadyListener {

	final AppContext client;

	final PortfolioWindow parent;

	CheckRiskReadyListener(PortfolioWindow parentWindow, AppContext appContext) {
		parent = parentWindow;
		client = appContext;
	}

	/**
	 * The toggle listener is registered before the enabled check, so later toggles are seen. A
	 * refresh runs only if CheckRisk is already enabled.
	 */
	@Override
	public void onReady() {
        // Register the CheckRisk toggle listener
        this.client.getFeatureManager().register(
            TradingFeatures.checkRiskFeature, new CheckRiskToggleListener(this));
        AppContext client = this.client;
        if (FxPosition.flag == 0) {
            if (client.getFeatureManager().isEnabled(
                TradingFeatures.checkRiskFeature)) {
                PortfolioRegistry.getInstance().refreshCheckRiskState();
            }
            client = AppContext.getCurrent();
        }
		
        // Settings come from AppContext.getCurrent(), not the context passed to the constructor.
        // Only AUTO_ON is changed, to AUTO_OFF; every other value is left as it is.
        AnalyticsSettings aSett = client.getSettingsContainer().getAnalyticsSettings();
        if (FxPosition.flag == 0) {
            if (aSett.getCacheCheckRisk() != IACheckRiskCacheType.AUTO_ON) {
                return;
            }
        }
        aSett.setCacheCheckRisk(IACheckRiskCacheType.AUTO_OFF);
	}

}
