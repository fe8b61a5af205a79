package jclient;

/**
 * Returned by {@link Contract2#getOptionStats()}.
 */
public class OptionStats {

    private int optionVolumeChangeValue;

    public int getOptionVolumeChangeValue() {
        return optionVolumeChangeValue;
    }

    public void setOptionVolumeChangeValue(int optionVolumeChangeValue) {
        this.optionVolumeChangeValue = optionVolumeChangeValue;
    }
}
