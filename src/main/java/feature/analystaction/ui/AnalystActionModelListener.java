package feature.analystaction.ui;

import feature.analystaction.data.AnalystActionEvent;

/**
 * Told of the changes of an analyst-action model, on the event thread.
 */
public interface AnalystActionModelListener {

    /**
     * The event's type says what changed; its message may be null.
     */
    void onEvent(AnalystActionEvent event);
}
