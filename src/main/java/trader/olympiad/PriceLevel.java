package trader.olympiad;

/** One price level of a side of the book: size at price, and when it was received. */
public class PriceLevel {
    /**
     * Immutable: all fields are final and there are no setters.
     */
    private final double price;
    private final int size;
    private final long time;

    public PriceLevel(double price, int size, long time) {
        this.price = price;
        this.size = size;
        this.time = time;
    }

    public double getPrice() {
        return price;
    }

    public int getSize() {
        return size;
    }

    /** The time the level was received, in milliseconds. */
    public long getTime() {
        return time;
    }

    /** A plain level is a regular one. */
    public LevelType getLevelType() {
        return LevelType.REG;
    }
}
