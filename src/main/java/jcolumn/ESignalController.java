/*
 * Reports on the eSignal market data source and turns it on through the shared application
 * configuration. When the source is not yet allowed, connect marks it allowed, refreshes and
 * commits the build-flag configuration node for it if there is one, checks the stored credentials,
 * host and throttling pace, and then runs the connect action on the main frame. It returns null on
 * success or when the source is already allowed, and returns the source name when validation or
 * the action throws.
 */
package jcolumn;

import feature.configure.BuildFlags;
import feature.configure.plugins.generic.ConfigurationNode;

import jclient.AppContext;

import rallero.ESignalSettings;

import jutils.TagActions;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class ESignalController {
    public boolean isConnected() {
        return AppContext.getInstance().getConfiguration().getMarketDataSettings().getESignalSettings().isAllowed();
    }

    public String connect() {
        if (!isConnected()) {
            ESignalSettings settings = AppContext.getInstance().getConfiguration().getMarketDataSettings().getESignalSettings();
            // The allowed flag is set before validation and stays set even if validation then
            // fails.
            settings.setAllowed(true);

            BuildFlags buildFlags = AppContext.getInstance().getBuildFlags();
            final String sourceName = buildFlags.resolveName("Esignal");
            final ConfigurationNode sourceRoot = (ConfigurationNode) buildFlags.getNode(sourceName);
            if (sourceRoot != null) {
                sourceRoot.refresh();
                sourceRoot.commit();
            }
            try {
                ESignalSettings.validate(true, settings.getUsername(), settings.getPassword(), settings.getHost(), settings.getThrottlingPace());
                TagActions.perform(AppContext.getMainFrame(), ActionTags.ESIGNAL_CONNECT);
            } catch (Exception e) {
                // The exception is dropped, so the caller gets only the source name to report.
                return sourceName;
            }
        }
        return null;
    }

    /** Whether the eSignal data source is turned on; same as isConnected. */
    public boolean isEnabled() {
        return isConnected();
    }

    /** The name the eSignal data source is shown by. */
    public String getLabel() {
        return getTag().getText();
    }

    public ActionTag getTag() {
        return ActionTags.ESIGNAL;
    }

    public ActionTag getSettingsTag() {
        return ActionTags.ESIGNAL_SETTINGS;
    }
}
