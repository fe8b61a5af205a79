package trader.quotedetails;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Contract2;

import veldaren.contract.ContractComboBox;

/**
 * Shows the contract picked in the contract box in the quote details window.
 */
class Connection implements ActionListener {

    final QuoteContractPanel owner;
    final ContractComboBox box;

    Connection(QuoteContractPanel owner, ContractComboBox box) {
        this.owner = owner;
        this.box = box;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Found through the component tree, so the box must sit inside a QuoteDetailsTab.
        QuoteDetails details = QuoteDetailsTab.detailsOf(owner);
        Contract2 contract = box.getContract();
        // An empty contract leaves the window as it is.
        if (details != null && !Contract2.isEmpty(contract)) {
            details.setContract(contract);
        }
    }
}
