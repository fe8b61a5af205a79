package trader.action;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Action;

/**
 * The trading actions (buy, sell, close, ...) that a trading panel offers, by name.
 */
public class TradeActions {

    /**
     * Insertion order is kept, so getActions lists actions in the order they were added. Adding a
     * name again replaces its action and keeps its place.
     */
    private final Map<String, Action> actions = new LinkedHashMap<String, Action>();

    public synchronized void add(String name, Action action) {
        actions.put(name, action);
    }

    public synchronized Action get(String name) {
        return actions.get(name);
    }

    public synchronized Collection<Action> getActions() {
        // A read-only view, not a copy: later adds show through it, and iterating it does not hold
        // this lock.
        return Collections.unmodifiableCollection(actions.values());
    }

    /** Turns all the trading actions on or off, as when trading is allowed or not. */
    public synchronized void setEnabled(boolean enabled) {
        for (Action action : actions.values()) {
            action.setEnabled(enabled);
        }
    }
}
