package feature.integratedticket.header;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;
import trader.common.Icon2;

/**
 * Switches the integrated ticket's header between the quote table and the header view, and keeps
 * the choice in the settings.
 */
class ColumnOwner extends ConfigureAction {
    final IntegratedHeaderPanel owner;

    ColumnOwner(IntegratedHeaderPanel owner, Icon2 icon) {
        this.owner = owner;
        setIcon(icon);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Flips the view: the header is shown when the quote table was active, and hidden
        // otherwise.
        owner.setHeaderVisible(!owner.isQuoteActive());
        // Saved after the switch, so the settings keep the view now shown.
        IntegratedHeaderPanel.saveViewState(owner);
    }
}
