package feature.configure.panels.custom;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;

/** The button beside the page name: clears the name, so the page is titled after its contracts. */
class ContractActionListener extends ConfigureAction {

    final NewsSourcePanel panel;

    ContractActionListener(NewsSourcePanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel given at construction is the one cleared, whichever component fired the event.
        NewsSourcePanel.clearSearch(panel);
    }
}
