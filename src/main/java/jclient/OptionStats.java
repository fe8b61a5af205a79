package jclient;

/**
 * Returned by {@link Contract2#getOptionStats()}.
 */
public class OptionStats {

    /**
     * Integer.MAX_VALUE marks a missing change until a value is set.
     */
    private int optionVolumeChangeValue = Integer.MAX_VALUE;

    public int getOptionVolumeChangeValue() {
        return optionVolumeChangeValue;
    }

    /** The option volume change as shown; null while it is missing (Integer.MAX_VALUE). */
    public Object getOptionVolumeChange() {
        return optionVolumeChangeValue == Integer.MAX_VALUE ? null : Integer.valueOf(optionVolumeChangeValue);
    }

    public void setOptionVolumeChangeValue(int optionVolumeChangeValue) {
        this.optionVolumeChangeValue = optionVolumeChangeValue;
    }

    private double closingImpliedVolatility = Double.MAX_VALUE;

    public void setClosingImpliedVolatility(double closingImpliedVolatility) {
        this.closingImpliedVolatility = closingImpliedVolatility;
    }

    /** The implied volatility at the last close, shown as the volatility type says; null while missing. */
    public String getClosingImpliedVolatility(jfix.VolType type) {
        // A null type counts as percent.
        boolean percent = type == null || type == jfix.VolType.PERCENT;
        double value = closingImpliedVolatility;
        // The missing-value sentinel is not divided, so the formatter still receives
        // Double.MAX_VALUE for it.
        if (percent && value != Double.MAX_VALUE) {
            value /= optionmodel.ModelConstants.PERCENT_FACTOR;
        }
        return VolatilityFormatter.format(value, percent);
    }
}
