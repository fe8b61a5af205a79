package feature.roe;

/**
 * The rapid-order-entry speed settings of a layout: whether speed entry is on.
 */
public class SpeedSettings {
    /**
     * False until set, so speed entry starts off.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
