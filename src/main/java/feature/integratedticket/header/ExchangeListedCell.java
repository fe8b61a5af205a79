package feature.integratedticket.header;

import jclient.Contract2;

/**
 * The header's listing exchange cell, filled once per contract.
 */
class ExchangeListedCell extends ContractTextCell {

    ExchangeListedCell(TicketHeaderPanel owner, String name, String tooltipKey, int width) {
        super(name, tooltipKey, width);
    }

    @Override
    protected String textOf(Contract2 contract) {
        // The listing exchange comes from the contract, not from market data.
        return contract.getListingExchange();
    }
}
