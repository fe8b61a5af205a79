package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

import trader.action.ConfigureAction;

/**
 * The session's named actions, the dispatcher that runs them, and the windows they opened.
 * Returned by {@link AppContext#getActions()}.
 */
public class SessionActions {

    /**
     * Replaceable; getDispatcher returns whichever was set last.
     */
    private Dispatcher dispatcher = new Dispatcher();
    private final SessionWindows windows = new SessionWindows();
    /**
     * A later register under the same name replaces the earlier action.
     */
    private final Map<String, Action> actions = new HashMap<String, Action>();

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The windows opened by the session's actions. */
    public SessionWindows getWindows() {
        return windows;
    }

    public void register(String name, Action action) {
        actions.put(name, action);
    }

    /** The action registered under the name, or null. */
    public Action getAction(String name) {
        return actions.get(name);
    }

    /** An action that hands its events to the listener. */
    public ConfigureAction createAction(final ActionListener listener) {
        // Each call makes a new action; the listener runs on whatever thread fires it.
        return new ConfigureAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                listener.actionPerformed(e);
            }
        };
    }
}
