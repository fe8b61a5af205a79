package veldaren.wintab;

/**
 * Told of the changes of a window tab's model.
 */
public interface WintabModelListener {

    /**
     * Called for each change; check isObservingStatusChange to pick out status changes.
     */
    void onModelEvent(WintabModelEvent event);
}
