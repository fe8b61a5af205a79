package feature.integratedticket.marketdepth;

import jclient.ColumnRow;

/**
 * One price level of a market depth book as a table row: its price and size, the size summed
 * from the top of the book down to it, the average price of that summed size, and the minimum
 * size that trades at it.
 */
public class MarketDepthItem extends ColumnRow {

    private double price;
    private double size;
    private double cumSize;
    private double avgPrice;
    private double minTradeSize;

    /**
     * A new item stands as a first level: its cumulative size and average price are its own until
     * accumulate runs.
     */
    public MarketDepthItem(double price, double size) {
        this.price = price;
        this.size = size;
        this.cumSize = size;
        this.avgPrice = price;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public double getCumSize() {
        return cumSize;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public double getMinTradeSize() {
        return minTradeSize;
    }

    public void setMinTradeSize(double minTradeSize) {
        this.minTradeSize = minTradeSize;
    }

    /**
     * Sums this level onto the levels above it: the cumulative size, and the size-weighted average
     * price of the whole summed size. The first level of a book gets null.
     */
    public void accumulate(MarketDepthItem above) {
        // Levels must be summed from the top down, because this reads the totals above has already
        // built up. A summed size of zero keeps this level's own values instead of dividing by
        // zero.
        if (above == null || above.cumSize + size == 0) {
            cumSize = size;
            avgPrice = price;
            return;
        }
        cumSize = above.cumSize + size;
        // Example: 100 above at an average of 10.00, plus 50 here at 10.10, give a cumulative size
        // of 150 and an average of (1000 + 505) / 150, or about 10.033.
        avgPrice = (above.avgPrice * above.cumSize + price * size) / cumSize;
    }
}
