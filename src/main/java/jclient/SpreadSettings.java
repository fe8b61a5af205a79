package jclient;

import feature.spread.SpreadConfig;

/**
 * The spread trader settings of the workspace: those of the session's trader settings, or the
 * workspace's own while the session has none loaded.
 */
public class SpreadSettings {
    /**
     * Made on first need and kept, so the fallback settings persist across calls while the session
     * has none.
     */
    private SpreadConfig ownConfig;

    public SpreadConfig getActiveConfig() {
        AppContext app = AppContext.getInstance();
        // Any null along the chain falls back to the workspace's own config.
        if (app != null && app.getConfiguration() != null && app.getConfiguration().getTraderConfig() != null
                && app.getConfiguration().getTraderConfig().getSpreadConfig() != null) {
            return app.getConfiguration().getTraderConfig().getSpreadConfig();
        }
        if (ownConfig == null) {
            ownConfig = new SpreadConfig();
        }
        return ownConfig;
    }
}
