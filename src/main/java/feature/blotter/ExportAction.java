package feature.blotter;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * Exports the blotter's orders of the tickets section to a file.
 */
class ExportAction extends ConfigureAction {
    private final TicketsPanel panel;

    ExportAction(TicketsPanel panel, ActionTag tag, Icon2 icon) {
        // The tag's text becomes the action's name; the icon is set separately.
        super(tag.getText());
        setIcon(icon);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel does the export. The event is not read.
        TicketsPanel.exportTicketsOf(panel);
    }
}
