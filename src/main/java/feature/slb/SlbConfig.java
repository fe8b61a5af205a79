package feature.slb;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The settings of the stock loan and borrow (SLB) views: whether SLB is switched on, and the
 * buttons and state of the SLB order entry tab.
 */
public class SlbConfig extends TraderConfig {
    private boolean enabled;

    public SlbConfig() {
        super(ConfigKind.STOCK_LOAN, null);
    }

    /** Whether the user switched the SLB views on. */
    public boolean isEnabled() {
        return enabled;
    }

    /** Switches the SLB views on or off and tells the observers. */
    public void setEnabled(boolean enabled) {
        // Setting the value it already has fires nothing, so observers hear only real changes.
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        fireChanged();
    }

    /** SLB is on and its buttons are set up, so the buttons panel can show. */
    public boolean isReady() {
        // Both must hold: SLB switched on and buttons set up; either one missing keeps the panel
        // hidden.
        return enabled && getButtonsConfig() != null;
    }

    public ButtonsMgr getButtonsConfig() {
        return getButtonsMgr();
    }
}
