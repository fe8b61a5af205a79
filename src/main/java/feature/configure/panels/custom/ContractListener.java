package feature.configure.panels.custom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import veldaren.contract.ContractComboBox;

/** A contract was chosen in the box: the news source panel holding it keeps it for saving. */
class ContractListener implements ActionListener {

    final ContractComboBox box;

    ContractListener(ContractComboBox box) {
        this.box = box;
    }

    public void actionPerformed(ActionEvent e) {
        // The panel is looked up as an ancestor of the box when the event fires, so a box not
        // inside a news source panel does nothing.
        NewsSourcePanel panel = (NewsSourcePanel) SwingUtilities.getAncestorOfClass(NewsSourcePanel.class, box);
        // A box without a contract is ignored.
        if (panel != null && box.getContract() != null) {
            NewsSourcePanel.onContractChosen(panel, box.getContract());
        }
    }
}
