package elrelin;

import java.awt.Component;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.JList;

/**
 * A selector of one combo leg field, shown as a column: it knows the column it fills, the name it
 * shows and how to refresh its choices. A selector shown as a list in a filter panel also keeps
 * its choices and the span of choices selected in the list (see FilterListViewImpl).
 */
public interface LegSelector {

    ColumnIdEnum getColumn();

    String getName();

    void refresh();

    /** The choices and selected span of every selector, kept apart from the selectors themselves. */
    final class State {
        /**
         * Weakly keyed, so a selector's state goes once the selector is unreachable; keys match by
         * equals, so equal selectors share one state.
         */
        private static final Map<LegSelector, State> STATES = new WeakHashMap<LegSelector, State>();

        final Vector items = new Vector();
        int firstIndex = -1;
        int lastIndex = -1;

        /**
         * Synchronized because all selectors share the map; the first call creates an empty state
         * with no selection.
         */
        static synchronized State of(LegSelector selector) {
            State state = STATES.get(selector);
            if (state == null) {
                state = new State();
                STATES.put(selector, state);
            }
            return state;
        }

        private State() {
        }
    }

    /** The choices of the selector, in the order shown. */
    static Vector getItems(LegSelector selector) {
        // The live vector, not a copy; changes are seen by every caller.
        return State.of(selector).items;
    }

    /** The first selected choice; -1 when none is selected. */
    static int firstIndex(LegSelector selector) {
        return State.of(selector).firstIndex;
    }

    /** The last selected choice; -1 when none is selected. */
    static int lastIndex(LegSelector selector) {
        return State.of(selector).lastIndex;
    }

    static void setFirstIndex(LegSelector selector, int index) {
        State.of(selector).firstIndex = index;
    }

    static void setLastIndex(LegSelector selector, int index) {
        State.of(selector).lastIndex = index;
    }

    /** The choices of the selector; the same as getItems. */
    default Collection getLegs() {
        return getItems(this);
    }

    /** Replaces the choices with the values, in their order. */
    default void setValues(Set values) {
        Vector items = getItems(this);
        // Cleared first, so a null set leaves no choices.
        items.clear();
        if (values != null) {
            items.addAll(values);
        }
    }

    /** Limits the choices to the given values. */
    default void setValues(Object[] values) {
        // A LinkedHashSet keeps the array order and drops repeats, e.g. [A, B, A] gives [A, B].
        setValues(values == null ? null : new java.util.LinkedHashSet(java.util.Arrays.asList(values)));
    }

    /** Joins the selector to the filter panel it is shown in; a plain selector has nothing to join. */
    default void attach(FilterPanel panel) {
    }

    /** Builds what the selector shows; a plain selector shows nothing of its own. */
    default void initialize() {
    }

    /** The list the choices are shown in; null for a selector without one. */
    default JList getList() {
        return null;
    }

    /** The component the selector is shown as; null for a selector without one. */
    default Component getComponent() {
        return null;
    }

    /** The view inside the selector's scroll pane: its list. */
    default Component getView() {
        return getList();
    }
}
