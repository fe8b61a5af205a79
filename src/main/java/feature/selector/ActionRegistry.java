package feature.selector;

import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.ConditionComponent;

/**
 * The states of the actions a feature event changed, handed to the menus and toolbars that
 * show those actions. It keeps the parts registered with it and destroys them with itself.
 */
public class ActionRegistry {
    private final List<ConditionComponent> parts = new ArrayList<>();
    private final boolean shared;
    private Object owner;

    public ActionRegistry() {
        // A registry made this way is not shared.
        this(false);
    }

    /** A shared registry is one that several owners add to. */
    public ActionRegistry(boolean shared) {
        this.shared = shared;
    }

    /** Binds the registry to the component (a toolbar, a menu) whose actions it keeps. */
    public void attach(Object owner) {
        // Replaces any earlier owner and leaves the registered parts as they are.
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }

    public boolean isShared() {
        return shared;
    }

    public synchronized void add(ConditionComponent part) {
        parts.add(part);
    }

    /**
     * Same as add; a part added twice is kept twice and destroyed once per addition.
     */
    public void register(ConditionComponent part) {
        add(part);
    }

    public synchronized void remove(ConditionComponent part) {
        // Removes one occurrence only.
        parts.remove(part);
    }

    /** Destroys every registered part, last first, and forgets them. */
    public void destroy() {
        List<ConditionComponent> copy;
        synchronized (this) {
            // The parts are copied and cleared under the lock, then destroyed outside it, so a
            // part's destroy may call add or remove here without a deadlock or a concurrent change
            // to the list being walked.
            copy = new ArrayList<>(parts);
            parts.clear();
        }
        // Last added is destroyed first.
        for (int i = copy.size() - 1; i >= 0; i--) {
            copy.get(i).destroy();
        }
    }
}
