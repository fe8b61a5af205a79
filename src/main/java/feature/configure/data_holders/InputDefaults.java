package feature.configure.data_holders;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Clears the fields of the trade export page. */
class InputDefaults extends AbstractAction {
    final TradeExportPanel owner;

    InputDefaults(TradeExportPanel owner, String name) {
        super(name);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Clearing is done by the panel's onClear; this action holds no field state.
        owner.onClear();
    }
}
