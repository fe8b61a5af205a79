package feature.selector.menu;

import java.awt.Component;

import feature.selector.FeatureKey;
import feature.selector.FeatureManager;

import jclient.AppContext;

import jutils.ActionNotice;

/**
 * Starts a window of a feature from a menu or button: when the feature is selected the launch
 * runs, else the user is told that the feature is not available.
 */
public final class FeatureLauncher {

    private FeatureLauncher() {
    }

    public static void launch(Component owner, FeatureKey key, Runnable launch) {
        AppContext context = AppContext.getInstance();
        FeatureManager features = context == null ? null : context.getFeatureManager();
        // With no app context or no feature manager the launch always runs; only a manager that
        // reports the feature off stops it.
        if (features == null || features.isEnabled(key)) {
            launch.run();
        } else {
            // The key is read here, so it must not be null when the feature is off.
            ActionNotice.showUnavailable(owner, key.getTag());
        }
    }
}
