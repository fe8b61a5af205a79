package trader.configuration.data;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;

/**
 * Opens one section of a configuration: runs the settings tree action of the configuration's node
 * whose text is the section name.
 */
class HistoryRequest extends ConfigureAction {
    private final AbstractConfiguration configuration;
    private final String sectionName;

    HistoryRequest(AbstractConfiguration configuration, String sectionName) {
        super(sectionName);
        this.configuration = configuration;
        this.sectionName = sectionName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The lookup happens on every run, not at construction, so whichever action holds the name
        // then is used. An unknown name does nothing.
        ConfigureAction action = configuration.findActionByName(sectionName);
        if (action != null) {
            action.actionPerformed(e);
        }
    }
}
