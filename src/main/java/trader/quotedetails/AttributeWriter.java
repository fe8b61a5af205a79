package trader.quotedetails;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.contract.ContractComboBox;

/**
 * Looks up the symbol typed into the contract box: the contract menu offers the contracts found.
 */
class AttributeWriter implements ActionListener {

    final QuoteContractPanel owner;
    final ContractComboBox box;

    AttributeWriter(QuoteContractPanel owner, ContractComboBox box) {
        this.owner = owner;
        this.box = box;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object text = box.getEditor().getItem();
        QuoteDetails details = QuoteDetailsTab.detailsOf(owner);
        // A Contract2 in the editor is a picked contract, not typed text, so no lookup is made.
        if (details == null || text == null || text instanceof jclient.Contract2) {
            return;
        }
        String symbol = text.toString().trim();
        // Text that is blank after trimming makes no lookup.
        if (symbol.length() > 0) {
            details.getDetailsHelper().showContractMenu(symbol);
        }
    }
}
