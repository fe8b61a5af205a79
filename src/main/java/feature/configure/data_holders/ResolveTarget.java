package feature.configure.data_holders;

import javax.swing.JComponent;

import jclient.AppContext;

import belvalio.SystemSettings;

/**
 * The auto logoff time of the lock and exit page: the field the user types it in, and the
 * session's logoff timer, which is set again each time a new time is stored.
 */
public class ResolveTarget {
    private final OwnedTimeEntryPanel panel;

    /** The logoff time the timer was last set from, as the settings keep it ("HH:MM,AM"). */
    private String appliedTime;

    public ResolveTarget(boolean largeText) {
        this.panel = new OwnedTimeEntryPanel(this, largeText);
        // Starts as the time the settings hold when the target is made.
        this.appliedTime = ownerOf(this);
    }

    /** The entry field of the time. */
    public JComponent getPanel() {
        return panel;
    }

    public String getAppliedTime() {
        return appliedTime;
    }

    /** Sets the session's logoff timer from the time now stored in the settings. */
    void resolve() {
        AppContext context = AppContext.getInstance();
        // With no session or no logoff component there is no timer to reset, and the call does
        // nothing.
        if (context != null && context.logoff() != null) {
            context.logoff().timer().reset();
        }
    }

    /** The logoff time the settings hold now. */
    static String ownerOf(ResolveTarget target) {
        // The argument is not read; the time comes from the current session. Null when there are
        // no system settings.
        SystemSettings settings = AppContext.getInstance().getUserSettings().getSystemSettings();
        return settings == null ? null : settings.getAutoLogoffTime();
    }

    /** Records the time the timer was set from. */
    static void assignOwner(ResolveTarget target, String time) {
        target.appliedTime = time;
    }
}
