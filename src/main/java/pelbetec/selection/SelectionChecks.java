package pelbetec.selection;

/**
 * Checks of a selection that several actions share.
 */
public final class SelectionChecks {
    private SelectionChecks() {
    }

    /** True when the items have a contract and their number fits the level. */
    public static boolean matches(SelectionItem[] items, SelectionLevel level) {
        // A null array and an empty array both fail, whatever the level.
        if (items == null || items.length == 0) {
            return false;
        }
        // SINGLE needs exactly one item. Any other level, null included, accepts one or more.
        if (level == SelectionLevel.SINGLE && items.length != 1) {
            return false;
        }
        return isValid(items);
    }

    /** True when exactly one item is selected and it is an order, whose pricing may switch. */
    public static boolean hasSingleNetPrice(SelectionItem[] items) {
        return items != null && items.length == 1 && items[0] != null && items[0].getOrder() != null;
    }

    /**
     * Whether a chart action applies to the selection: one selected contract (or, with multiple
     * true, one or more) that the action accepts.
     */
    public static boolean applyChart(pelbetec.HotkeyAction action, boolean multiple, SelectionState state) {
        // A null state gives null items. matches then fails first, so isApplicable is never asked
        // about null items.
        SelectionItem[] items = state == null ? null : state.getSelectedItems();
        return matches(items, multiple ? SelectionLevel.MULTIPLE : SelectionLevel.SINGLE) && action.isApplicable(items);
    }

    /** True when every item has a contract. */
    public static boolean isValid(SelectionItem[] items) {
        // Expects a non-null array. A null element also counts as an item without a contract.
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null || items[i].getContract() == null) {
                return false;
            }
        }
        return true;
    }
}
