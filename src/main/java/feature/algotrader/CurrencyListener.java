package feature.algotrader;

import jclient.Contract2;

import solleza.data.DurationParser;
import solleza.settings.IntervalPresets;
import solleza.settings.TimeInterval;
import solleza.settings.TimePeriod;

/**
 * What a moving average needs from the chart: the bar size, how much history to ask for, how many
 * bars the average covers, and whether every bar has to be computed (an exponential average
 * builds on all earlier bars, a plain one only reads its window).
 */
public class CurrencyListener {

    private final Contract2 contract;
    private final boolean outsideRth;
    private final int period;
    private final TimeUnit timeUnit;
    private final boolean exponential;

    private CurrencyListener(Contract2 contract, boolean outsideRth, int period, TimeUnit timeUnit,
            boolean exponential) {
        this.contract = contract;
        this.outsideRth = outsideRth;
        this.period = period;
        this.timeUnit = timeUnit;
        this.exponential = exponential;
    }

    /** The plain (or volume weighted) average of period units. */
    public static CurrencyListener createAverage(Contract2 contract, boolean outsideRth, int period,
            TimeUnit timeUnit) {
        return new CurrencyListener(contract, outsideRth, period, timeUnit, false);
    }

    /** The exponential average of period units. */
    public static CurrencyListener createExponentialAverage(Contract2 contract, boolean outsideRth,
            int period, TimeUnit timeUnit) {
        return new CurrencyListener(contract, outsideRth, period, timeUnit, true);
    }

    /** The longest preset bar size not longer than one unit; the shortest preset below that. */
    public TimeInterval getBarSize() {
        TimeInterval size = IntervalPresets.findAtMost(timeUnit.durationInMillis());
        // When even the shortest preset is longer than one unit, the shortest preset is used.
        return size != null ? size : IntervalPresets.findAtOrAbove(0);
    }

    /** The number of bars the average covers: period units of bars. */
    public long getBarCount() {
        // At least 1 ms, so a zero-length bar cannot divide by zero.
        long barMillis = Math.max(1, getBarSize().getMillis());
        // Rounds down, but never below one bar per unit. Example: a 60-minute unit with 5-minute
        // bars gives 12; a unit shorter than the bar gives 1.
        long perUnit = Math.max(1, timeUnit.durationInMillis() / barMillis);
        // A period of 0 or less counts as 1. Example: 12 bars per unit over a period of 10 gives
        // 120 bars.
        return perUnit * Math.max(1, period);
    }

    /** The history to ask for: the covered span in the longest unit that fits it. */
    public TimePeriod getDuration() {
        // Example: 120 bars of 5 minutes span 600 minutes.
        long millis = getBarCount() * Math.max(1, getBarSize().getMillis());
        DurationParser unit = DurationParser.forMillis(millis);
        if (unit == null) {
            // When no unit fits the span, it is counted in seconds.
            unit = DurationParser.SECOND;
        }
        // Rounds up, so the history asked for is never shorter than the span. Example: 600 minutes
        // in hours gives 10, and 610 minutes gives 11.
        int count = (int) ((millis + unit.getMillis() - 1) / unit.getMillis());
        return TimePeriod.of(count, unit);
    }

    public boolean calculatesAllBars() {
        // Exponential averages need every bar; plain ones only their window.
        return exponential;
    }

    public Contract2 getContract() {
        return contract;
    }

    public boolean isOutsideRth() {
        return outsideRth;
    }
}
