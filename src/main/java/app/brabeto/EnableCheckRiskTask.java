package app.brabeto;

import feature.selector.TradingFeatures;

import jclient.AppContext;

import jutils.StringUtils;

/**
 * Runnable task that enables CheckRisk for the cloned portfolio.
 */
class EnableCheckRiskTask implements Runnable {
	/**
	 * The registry that this task is registered from.
	 */
	final PortfolioRegistry owner;

	/**
	 * Creates a task associated with the given registry.
	 * 
	 * @param registry
	 *            The registry that will be set as this task's owner.
	 */
	EnableCheckRiskTask(PortfolioRegistry registry) {
		owner = registry;
	}

	/**
	 * Enables CheckRisk.
	 */
	public void run() {
		StringUtils.log("Enable CheckRisk");
		// The risk feeder is started before the cloned portfolio is looked up, and no completion
		// callback is given.
		PortfolioRegistry.startRiskFeeder(owner, (Runnable) null);
        VirtualPortfolio vp = PortfolioManager.getInstance().getClonedPortfolio();
        if (FxPosition.flag == 0) {
            if (null == vp) {// no cloned portfolio yet: switch the feature and ask again
                AppContext.getCurrent().getFeatureManager().enable(TradingFeatures.checkRiskFeature);

                vp = PortfolioManager.getInstance().getClonedPortfolio();
            }
        }
        if (null != vp) {
            // Called only for its effect; the return value is ignored.
            owner.getPortfolio(vp);
        } else {
            StringUtils.err("Check Risk Feature is enabled, but cloned pf can't be created!");
        }
	}

}
