package feature.integratedticket.header;

import jclient.AuctionData;
import jclient.Contract2;

/**
 * A header cell that shows one text of the contract, filled once per contract.
 */
abstract class ContractTextCell extends TickBase {

    ContractTextCell(String name, String tooltipKey, int width) {
        super(name, tooltipKey, width);
    }

    /** The contract's text this cell shows; null when it has none. */
    protected abstract String textOf(Contract2 contract);

    /**
     * With no contract in the data there is no text, so both checks below see null.
     */
    private String textOf(AuctionData auctionData) {
        Contract2 contract = auctionData.getContract();
        return contract == null ? null : textOf(contract);
    }

    @Override
    protected boolean hasData(AuctionData auctionData) {
        // The cell has data only when the contract's text is not null.
        return textOf(auctionData) != null;
    }

    @Override
    protected boolean updateDisplay(AuctionData auctionData) {
        // The text is read from the contract again here, not kept from hasData.
        return updateText(textOf(auctionData));
    }
}
