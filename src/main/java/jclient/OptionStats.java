package jclient;

/**
 * Returned by {@link Contract2#getOptionStats()}.
 */
public class OptionStats {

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
}
