package jclient;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Runs the session's actions. Returned by {@link SessionActions#getDispatcher()}.
 */
public class Dispatcher {

    /** Runs the action, if there is one and it is enabled. */
    public void dispatch(Action action) {
        // A null or disabled action is skipped without notice.
        if (action != null && action.isEnabled()) {
            // The action's name, if any, becomes the event's command; without one the command is
            // null.
            Object name = action.getValue(Action.NAME);
            action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name == null ? null : name.toString()));
        }
    }
}
