package feature.blotter;

import java.awt.event.ActionEvent;

import jclient.AppContext;
import jclient.ConfigurationSupport;

import trader.action.ConfigureAction;

/**
 * Makes the actions of the blotter's sections that open the settings of a section: the action
 * named by the label opens the configuration window at the page of the section's key (the
 * settings root when there is no such page).
 */
final class ActionFactory {

    private ActionFactory() {
    }

    /**
     * The anonymous action reads sectionKey when it runs, so the key is final and fixed at
     * creation.
     */
    static ConfigureAction create(final String sectionKey, String label) {
        return new ConfigureAction(label) {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The configuration support and main frame are looked up on every run, not when
                // the action is made.
                ConfigurationSupport settings = AppContext.getInstance().getConfigurationSupport();
                settings.openInFrame(settings.pathFor(sectionKey), AppContext.getMainFrame());
            }
        };
    }
}
