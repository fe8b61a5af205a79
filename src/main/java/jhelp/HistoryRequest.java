package jhelp;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;

/**
 * "Show help" action: it opens the help at its topic.
 */
class HistoryRequest extends ConfigureAction {
    private final String id;

    HistoryRequest(String name, String id) {
        super(name);
        this.id = id;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        HelpManager manager = HelpManager.getInstance();
        // Without a help manager the action does nothing. The topic is set before the window
        // opens.
        if (manager != null) {
            manager.showMapId(this.id);
            manager.openHelp(true);
        }
    }
}
