package feature.integratedticket.header;

import jclient.Contract2;

/**
 * The header's exchange cell, filled once per contract.
 */
class BranchFlags extends ContractTextCell {

    BranchFlags(TicketHeaderPanel owner, String name, String tooltipKey, int width) {
        super(name, tooltipKey, width);
    }

    @Override
    protected String textOf(Contract2 contract) {
        // A contract with no exchange gives null, and the cell then shows no data.
        return contract.getExchange();
    }
}
