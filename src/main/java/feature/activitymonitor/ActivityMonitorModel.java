package feature.activitymonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state of an activity monitor: its flags, of which the content type picks the view shown.
 * Listeners hear of every setFlags, even one that sets the same flags again.
 */
public class ActivityMonitorModel {
    /**
     * Copy-on-write lets a listener add or remove listeners while setFlags is running, without a
     * ConcurrentModificationException.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
    private TickFlags flags;

    public ActivityMonitorModel(ActivityMonitorContentType contentType) {
        this.flags = new TickFlags(contentType);
    }

    public TickFlags getFlags() {
        return flags;
    }

    /**
     * There is no equality check. Callers that must not set off a loop check the kind themselves,
     * as the toolbar does.
     */
    public void setFlags(TickFlags flags) {
        this.flags = flags;
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** The view of the current content type. */
    public MonitorView getView() {
        // MonitorView has no equals, so two calls give unequal views; compare their content types.
        return new MonitorView(flags.getContentType());
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }
}
