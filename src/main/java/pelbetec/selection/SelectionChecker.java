package pelbetec.selection;

/**
 * Checks selected items against what an order action resolves them to.
 */
public final class SelectionChecker {
    private SelectionChecker() {
    }

    /** True when the items have contracts and their number fits the target. */
    public static boolean matches(SelectionItem[] items, ResolveTarget target) {
        // The target must not be null, since its level is read directly.
        return SelectionChecks.matches(items, target.getLevel());
    }
}
