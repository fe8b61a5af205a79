package feature.algotrader.movingaverages;

import com.ib.indicators.ma.MovingAverageIndicator;

import jclient.PriceType;

/**
 * The moving averages an algo price or condition can follow: each is chosen by its price type and
 * computes its value with its own indicator.
 */
public enum Algorithm {
    MOVING_AVG(PriceType.MOVING_AVG),
    EXP_MOVING_AVG(PriceType.EXP_MOVING_AVG),
    MOVING_VWAP(PriceType.MOVING_VWAP);

    /** Guard flag read by the moving-average classes; 0 by default. */
    public static int mode = 0;

    private final PriceType priceType;

    Algorithm(PriceType priceType) {
        this.priceType = priceType;
    }

    public PriceType getPriceType() {
        return priceType;
    }

    /** A new indicator that computes this average over a bar series. */
    public MovingAverageIndicator movingAvg() {
        // The default branch covers MOVING_AVG with a simple average; a new constant needs its own
        // case here.
        switch (this) {
            case EXP_MOVING_AVG:
                return MovingAverageIndicator.exponential();
            case MOVING_VWAP:
                return MovingAverageIndicator.volumeWeighted();
            default:
                return MovingAverageIndicator.simple();
        }
    }

    /** The average chosen by the price type, or null when the type is no moving average. */
    public static Algorithm getByPricetype(PriceType type) {
        // A price type with no entry here gives null, so callers must check for it.
        for (Algorithm algorithm : values()) {
            if (algorithm.priceType == type) {
                return algorithm;
            }
        }
        return null;
    }
}
