package jclient;

import trader.common.ScannerLayoutKind;

/**
 * Values a position from its market data: quantity x price x multiplier, the price being the
 * last, else the mark, else the close. Double.MAX_VALUE when there is no position or price.
 */
public class Valuation {
    private final AuctionData data;

    public Valuation(AuctionData data) {
        this.data = data;
    }

    /** The price positions are valued at, or Double.MAX_VALUE. */
    public double getPrice() {
        double[] prices = {data.getLastPrice(), data.getMarkPrice(), data.getClosePrice()};
        for (double price : prices) {
            // Zero and invalid prices are skipped, so a last price of 0 falls through to the mark,
            // then the close.
            if (ScannerLayoutKind.isValid(price) && price != 0) {
                return price;
            }
        }
        return Double.MAX_VALUE;
    }

    /** The market value of the position held in the contract. */
    public double valueOf(Contract2 contract) {
        Position position = data.getPosition();
        double price = getPrice();
        if (position == null || !position.hasPosition() || price == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        double multiplier = contract != null ? contract.getMultiplier() : 1;
        // A zero or invalid multiplier counts as 1, as does a null contract. For example, 10 held
        // at 2.5 with a multiplier of 100 gives 2500.
        if (multiplier == 0 || !ScannerLayoutKind.isValid(multiplier)) {
            multiplier = 1;
        }
        return position.getQuantity() * price * multiplier;
    }
}
