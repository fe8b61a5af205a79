package jclient;

/**
 * Returned by {@link AppContext#getScaleSettings()}: the user's scale trader settings.
 */
public class ScaleSettings {
    /**
     * False until set, so by default new scale orders get no preset.
     */
    private boolean priceAdjustPreset;

    /** Whether new scale orders get a price-adjust interval preset. */
    public boolean isPriceAdjustPreset() {
        return priceAdjustPreset;
    }

    public void setPriceAdjustPreset(boolean priceAdjustPreset) {
        this.priceAdjustPreset = priceAdjustPreset;
    }
}
