package pelbetec.selection;

import jclient.ColumnRow;

/**
 * What an action of a menu or a button row is asked against: the selected items, the context
 * they were selected in (the owner of the selection state), the scope they are shared on and the
 * menu that shows the action.
 */
public class ChildRegistry extends SelectionState {
    /**
     * Shared zero-length array used for a null selection.
     */
    private static final SelectedItem[] NO_ITEMS = new SelectedItem[0];

    private final SelectedItem[] items;
    private final Context context;
    private final Object target;
    private final MenuContext menuContext;

    public ChildRegistry(SelectedItem[] items, Context context, Object target) {
        this(items, context, target, MenuContext.POPUP_MENU);
    }

    public ChildRegistry(SelectedItem[] items, Context context, Object target, MenuContext menuContext) {
        // The superclass gets the values as given, while this class keeps non-null copies below.
        super(items, context);
        // Null turns into no items and no context into UNKNOWN, so getItems and getContext never
        // return null here.
        this.items = items != null ? items : NO_ITEMS;
        this.context = context != null ? context : Context.UNKNOWN;
        this.target = target;
        this.menuContext = menuContext;
    }

    /**
     * Filled by addFocusedKind only; PRE_BORROW is worked out from the items on each call instead.
     */
    private final java.util.Set<RowKind> focusedKinds = java.util.EnumSet.noneOf(RowKind.class);

    /** Marks the focused rows of the registry's window as being of the kind. */
    public void addFocusedKind(RowKind kind) {
        focusedKinds.add(kind);
    }

    /**
     * The kinds of the focused rows: those the window marked, and PRE_BORROW when an item was
     * selected on a lending quote.
     */
    public java.util.Set<RowKind> getFocusedKinds() {
        // A new set on each call, so callers may change it without touching the registry.
        java.util.Set<RowKind> kinds = java.util.EnumSet.noneOf(RowKind.class);
        kinds.addAll(focusedKinds);
        for (SelectedItem item : items) {
            // One item with a lending quote is enough to add PRE_BORROW.
            if (item.getSlbQuote() != null) {
                kinds.add(RowKind.PRE_BORROW);
            }
        }
        return kinds;
    }

    /** The kinds of the selected rows; the same as getFocusedKinds. */
    public java.util.Set<RowKind> getSelectedKinds() {
        return getFocusedKinds();
    }

    private boolean blocked;

    /** True while the window blocks the actions of its menus (while it is busy). */
    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    @Override
    public SelectedItem[] getItems() {
        return items;
    }

    public SelectedItem[] getSelectedItems() {
        return items;
    }

    public SelectionContext getSelection() {
        return this;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public Context getSource() {
        return context;
    }

    public Object getTarget() {
        return target;
    }

    /** The selected items as targets; each points at its item's target (see ItemTarget). */
    public SelectionTarget[] getTargets() {
        return ItemTarget.of(items);
    }

    /** The row that holds the first selected item (the combo of a leg, say); null when none. */
    public ColumnRow getParent() {
        SelectedItem[] selected = getItems();
        // Only the first item counts; null too when that item is not a ColumnRow.
        return selected.length > 0 ? selected[0].getComposite() : null;
    }

    /** The first selected item; null for an empty selection. */
    public SelectedItem getChild() {
        SelectedItem[] selected = getItems();
        return selected.length > 0 ? selected[0] : null;
    }

    public MenuContext getMenuContext() {
        return menuContext;
    }

    @Override
    public boolean isEmpty() {
        // Items is never null here, so an empty or null selection both read as empty.
        return items.length == 0;
    }

    /**
     * True from two items on.
     */
    public boolean isMultiple() {
        return items.length > 1;
    }
}
