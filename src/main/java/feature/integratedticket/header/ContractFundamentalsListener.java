package feature.integratedticket.header;

import jclient.Contract2;

/**
 * The header's currency cell, filled once per contract.
 */
class ContractFundamentalsListener extends ContractTextCell {

    ContractFundamentalsListener(TicketHeaderPanel owner, String name, String tooltipKey, int width) {
        super(name, tooltipKey, width);
    }

    @Override
    protected String textOf(Contract2 contract) {
        // A contract with no currency gives null, and the cell then shows no data.
        return contract.getCurrency();
    }
}
