package pelbetec.selection;

import jclient.Contract2;

import pelbetec.HotkeyAction;

/**
 * Decides whether a context-menu action that opens a window applies to a selection.
 */
public final class thSelectionFilter {
    private thSelectionFilter() {
    }

    /** True when the selection has exactly one item with a contract. */
    public static boolean accepts(SelectionContext selection, SelectionKind kind) {
        // A null selection is never accepted.
        return selection != null && SelectionChecks.matches(selection.getItems(), SelectionLevel.SINGLE);
    }

    /** True when the first target of the selection is there. */
    public static boolean acceptsTargets(Object[] targets, SelectionKind kind) {
        if (targets == null || targets.length == 0) {
            return false;
        }
        // Only the first target is looked at. An ItemTarget is judged by what it wraps, any other
        // target by itself.
        Object first = targets[0] instanceof ItemTarget ? ((ItemTarget) targets[0]).getTarget() : targets[0];
        return first != null;
    }

    /** The contract of the first item; null for an empty selection. */
    public static Contract2 findContract(SelectionContext selection) {
        // A null or empty selection gives null rather than an index error.
        if (selection == null || selection.getItems().length == 0) {
            return null;
        }
        // Only the first item counts. When it has no contract the result is null, even if later
        // items have contracts.
        return selection.getItems()[0].getContract();
    }

    public static boolean isContractSelected(SelectionContext selection) {
        return findContract(selection) != null;
    }

    /** An action is shown when its own check passed and the application allows it. */
    public static boolean checkVisibility(HotkeyAction action, boolean available, ChildRegistry registry) {
        // The registry is passed so the action can judge it, and both checks must pass.
        return available && action.isAvailable(registry);
    }
}
