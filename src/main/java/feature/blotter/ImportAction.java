package feature.blotter;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * Imports tickets from a file into the blotter of the tickets section.
 */
class ImportAction extends ConfigureAction {
    private final TicketsPanel panel;

    ImportAction(TicketsPanel panel, ActionTag tag, Icon2 icon) {
        // The tag's text becomes the action's name; the icon is set separately.
        super(tag.getText());
        setIcon(icon);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel does the import. The event is not read.
        TicketsPanel.importTicketsOf(panel);
    }
}
