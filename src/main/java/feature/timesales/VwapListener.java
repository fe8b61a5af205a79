package feature.timesales;

/**
 * Told the total volume and the volume-weighted average price of a time range once its bars are in.
 * A vwap of Double.MAX_VALUE means the bars gave no average.
 */
public interface VwapListener {

    /**
     * Check vwap against Double.MAX_VALUE before using it as a price.
     */
    void onVwap(long totalVolume, double vwap);
}
