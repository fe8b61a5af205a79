package feature.integratedticket.header;

import jclient.AuctionData;
import jclient.Contract2;

/**
 * The header's currency cell, filled once per contract.
 */
class ContractFundamentalsListener extends TickBase {
    final TicketHeaderPanel owner;

    ContractFundamentalsListener(TicketHeaderPanel owner, String name, String tooltipKey, int width) {
        super(name, tooltipKey, width);
        this.owner = owner;
    }

    private static String textOf(AuctionData auctionData) {
        Contract2 contract = auctionData.getContract();
        return contract == null ? null : contract.getCurrency();
    }

    @Override
    protected boolean hasData(AuctionData auctionData) {
        return textOf(auctionData) != null;
    }

    @Override
    protected boolean updateDisplay(AuctionData auctionData) {
        return updateText(textOf(auctionData));
    }
}
