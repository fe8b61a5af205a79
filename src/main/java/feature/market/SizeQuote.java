package feature.market;

/**
 * The bid size of a quote and how it changed with its last update. Double.MAX_VALUE stands for
 * "no size".
 */
public class SizeQuote {
    private double bidSize = Double.MAX_VALUE;
    private ISizeDisplay.UpdateType bidUpdateType = ISizeDisplay.UpdateType.NONE;

    public double getBidSize() {
        return bidSize;
    }

    /** Sets the bid size; the update type follows the change from the previous size. */
    public void setBidSize(double size) {
        // Compared before overwriting; the first set gives NONE because the old size is MAX_VALUE.
        bidUpdateType = ISizeDisplay.UpdateType.of(bidSize, size);
        bidSize = size;
    }

    public ISizeDisplay.UpdateType getBidUpdateType() {
        return bidUpdateType;
    }

    /** The bid size as text; empty when there is none. */
    public String getBidSizeText() {
        return text(bidSize);
    }

    protected static String text(double size) {
        if (size == Double.MAX_VALUE) {
            return "";
        }
        // Whole sizes drop the decimal part: 1500.0 shows as "1500", 1.5 as "1.5".
        return size == Math.rint(size) ? String.valueOf((long) size) : String.valueOf(size);
    }
}
