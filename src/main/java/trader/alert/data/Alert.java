package trader.alert.data;

import java.util.ArrayList;
import java.util.List;

import jutils.StringUtils;

/**
 * An alert: conditions that, when met, trigger it. The user saves it (inactive) or transmits it
 * (active); its state listeners are told each time its state changes.
 */
public class Alert {

    /**
     * The change types passed to AlertListener.onAlertChanged.
     */
    public static final int CHANGE_STATE = 0;
    public static final int CHANGE_CONTENT = 1;

    private final AlertConditionList conditions = new AlertConditionList();
    private final List<AlertStateListener> listeners = new ArrayList<>();
    private String name;
    private String userDescription;
    private String eventId;
    private Object parent;
    private boolean inactive;
    private boolean pending;
    private boolean transmitted;
    private boolean triggered;
    private boolean modified;
    private boolean statusChanged;
    private boolean ignoreRth;
    /**
     * Set once, when the object is made.
     */
    private final long time = System.currentTimeMillis();

    /**
     * @param inactive true for an alert that is kept without being watched
     */
    public Alert(boolean inactive) {
        // An alert made with true is kept but not watched until it is set active.
        this.inactive = inactive;
    }

    public AlertConditionList getConditions() {
        return conditions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        setModified();
    }

    public String getUserDescription() {
        return userDescription;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
        setModified();
    }

    public String getEventId() {
        return eventId;
    }

    /** Ties the alert to a calendar event; the event id is also the alert's filter key. */
    public void setEventId(String eventId) {
        // Unlike name and description, this doesn't mark the alert modified.
        this.eventId = eventId;
    }

    public String getFilterKey() {
        return eventId;
    }

    /** When the alert was created, in milliseconds. */
    public long getCreationTime() {
        return time;
    }

    /** The same as getCreationTime, as a time value. */
    public AlertTime getTime() {
        return new AlertTime(time);
    }

    public Object getParent() {
        return parent;
    }

    /** The window the alert was transmitted from, brought forward when it triggers. */
    public void setParent(Object parent) {
        this.parent = parent;
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        // Only a real change marks the alert modified, so setting the same state again doesn't
        // count as an edit.
        if (this.inactive != inactive) {
            this.inactive = inactive;
            setModified();
        }
    }

    public boolean isActive() {
        return !inactive;
    }

    public void setActive(boolean active) {
        setInactive(!active);
    }

    public boolean isIgnoreRth() {
        return ignoreRth;
    }

    public void setIgnoreRth(boolean ignoreRth) {
        this.ignoreRth = ignoreRth;
    }

    /** True after a transmit until the alert is accepted, triggered or cancelled. */
    public boolean isPending() {
        return pending;
    }

    public boolean isTriggered() {
        return triggered;
    }

    /** True when it was changed since it was last transmitted. */
    public boolean isModified() {
        return modified;
    }

    /** True when its state changed since the flag was last read. */
    public boolean isStatusChanged() {
        // Reading clears the flag, so only the first caller after a change sees true.
        boolean changed = statusChanged;
        statusChanged = false;
        return changed;
    }

    private void setModified() {
        modified = true;
    }

    public boolean canSave() {
        // An alert with no conditions, or one that has triggered, can't be saved.
        return !conditions.isEmpty() && !triggered;
    }

    public boolean canTransmit() {
        // A transmitted, active, unchanged alert gives false; editing its name or setting it
        // inactive makes it true again.
        return !conditions.isEmpty() && !triggered && (modified || !transmitted || inactive);
    }

    public boolean canDeactivate() {
        // Only a transmitted, active alert that hasn't triggered can be switched off.
        return transmitted && !inactive && !triggered;
    }

    public boolean canDuplicate() {
        return !conditions.isEmpty();
    }

    /** An active alert is confirmed before it is transmitted. */
    public boolean needsConfirmation() {
        return !inactive;
    }

    /** Names an unnamed alert after its first condition before it is sent. */
    public void prepareTransmit() {
        if (StringUtils.isEmpty(name)) {
            // A description, when there is one, becomes the name; only without one does the first
            // condition name it. With neither, the name stays empty.
            name = StringUtils.isEmpty(userDescription) && !conditions.isEmpty()
                    ? ConditionDescriber.describe(conditions.get(0)) : userDescription;
        }
    }

    /** Sends the alert: it is pending until accepted. */
    public void transmit() {
        transmitted = true;
        pending = true;
        // modified is cleared, so an unchanged active alert can't be transmitted twice.
        modified = false;
        // Fired after all the flags are set, so listeners read the new state.
        fireStateChanged();
    }

    /** Sends the alert as entered in the alert dialog to the session's alert service. */
    public void submit() {
        jclient.AppContext.getInstance().alertService().transmit(this, null);
    }

    /** The alert was accepted: it is no longer pending. */
    public void accepted() {
        pending = false;
        fireStateChanged();
    }

    /** The conditions were met. */
    public void trigger() {
        triggered = true;
        // Triggering ends pending; transmitted stays true.
        pending = false;
        fireStateChanged();
    }

    /** The alert was cancelled or deleted. */
    public void cancel() {
        pending = false;
        // triggered is left as it was, so a cancelled alert that had triggered still reads
        // Triggered.
        transmitted = false;
        fireStateChanged();
    }

    public void addListener(AlertStateListener listener) {
        synchronized (listeners) {
            // A listener passed twice is added once, so it is told once per change.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(AlertStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void fireStateChanged() {
        statusChanged = true;
        List<AlertStateListener> copy;
        synchronized (listeners) {
            // Listeners are called on a copy taken under the lock, so a listener may add or remove
            // listeners, and none is called while the lock is held.
            copy = new ArrayList<>(listeners);
        }
        for (AlertStateListener l : copy) {
            l.alertStateChanged(this);
        }
    }

    @Override
    public String toString() {
        // An unnamed alert shows its description; with neither, the text is "null".
        return name != null ? name : String.valueOf(userDescription);
    }
}
