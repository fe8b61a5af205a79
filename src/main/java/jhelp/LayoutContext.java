package jhelp;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;
import trader.common.Icon2;

/**
 * Help button action: it opens the help at its topic.
 */
class LayoutContext extends ConfigureAction {
    private final String id;

    LayoutContext(String name, Icon2 icon, String id) {
        // A null icon gives an action that has none.
        super(name, icon == null ? null : icon.getIcon());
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
