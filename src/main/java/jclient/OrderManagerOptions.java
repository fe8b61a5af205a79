package jclient;

/**
 * Returned by {@link OrderManager#getOptions()}.
 */
public class OrderManagerOptions {

    /**
     * Off until setSwapEnabled(true) is called.
     */
    private boolean swapEnabled;

    public boolean isSwapEnabled() {
        return swapEnabled;
    }

    public void setSwapEnabled(boolean swapEnabled) {
        this.swapEnabled = swapEnabled;
    }
}
