package feature.integratedticket.orderentry;

/**
 * The ticket's choices about which order the order combo selects.
 */
public class TicketPreferences {
    /**
     * False by default, so the newest live order is selected unless this is set.
     */
    private boolean defaultPreferred;

    /** True when the manual default entry stays selected instead of the newest live order. */
    public boolean isDefaultPreferred() {
        return defaultPreferred;
    }

    public void setDefaultPreferred(boolean defaultPreferred) {
        this.defaultPreferred = defaultPreferred;
    }
}
