package feature.spread.options;

import java.awt.event.ActionListener;

/**
 * A listener of the option spread filters that can be switched off: while enabled, its state is
 * refreshed before each event is handed on to the listener it wraps.
 */
class ContractListener {
    private final ActionListener listener;
    private final Runnable refresher;
    /**
     * Starts enabled. The flag is only stored here and read back through isEnabled.
     */
    private boolean enabled = true;

    ContractListener(ActionListener listener, Runnable refresher) {
        this.listener = listener;
        this.refresher = refresher;
    }

    ActionListener getListener() {
        return listener;
    }

    boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Brings the listener's state up to date before an event reaches it. */
    static void refresh(ContractListener owner) {
        // A null refresher makes refresh do nothing.
        if (owner.refresher != null) {
            owner.refresher.run();
        }
    }
}
