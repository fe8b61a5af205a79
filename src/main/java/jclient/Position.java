package jclient;

/**
 * Returned by {@link AuctionData#getPosition()}.
 */
public class Position {

    private boolean position;
    /**
     * '\0' until setSize is called.
     */
    private char size;
    /** The number held, negative for a short position. */
    private double quantity;
    /** The average cost of one unit; Double.MAX_VALUE when unknown. */
    private double avgCost = Double.MAX_VALUE;

    /**
     * The flag is independent of quantity; a nonzero quantity does not set it.
     */
    public boolean hasPosition() {
        return position;
    }

    public void setPosition(boolean position) {
        this.position = position;
    }

    public char getSize() {
        return size;
    }

    public void setSize(char size) {
        this.size = size;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(double avgCost) {
        this.avgCost = avgCost;
    }

    /**
     * False unless set.
     */
    private boolean liquidateLast;

    /** True when the position is to be liquidated after the others. */
    public boolean isLiquidateLast() {
        return liquidateLast;
    }

    public void setLiquidateLast(boolean liquidateLast) {
        this.liquidateLast = liquidateLast;
    }
}
