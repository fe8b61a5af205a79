package trader.permticket;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Contract2;
import veldaren.contract.ContractComboBox;
import veldaren.wintab.ContentListener;

/**
 * Owns the ticket's symbol box: a contract chosen there is shown in the embedded ticket.
 */
class TicketContentListener implements ContentListener, ActionListener {

    final PersistentOrderTicketController controller;
    private final ContractComboBox contractBox = new ContractComboBox();

    TicketContentListener(PersistentOrderTicketController controller) {
        this.controller = controller;
        // The box is made here and listened to for as long as this listener lives.
        contractBox.addActionListener(this);
    }

    public ContractComboBox getContractBox() {
        return contractBox;
    }

    public void actionPerformed(ActionEvent e) {
        Contract2 chosen = contractBox.getContract();
        // A null choice, or the contract already shown, is ignored. Reselecting it therefore
        // neither reloads the ticket nor fires another contract update.
        if (chosen != null && chosen != controller.getEmbedPanel().getContract()) {
            controller.getEmbedPanel().setContract(chosen);
        }
    }
}
