package pelbetec.selection;

import belvalio.WindowGroup;

import jclient.Contract2;

/**
 * A fixed selection: some items, the context they were selected in and the window group that
 * windows opened for them join.
 */
public class Selection implements SelectionInfo {
    private static final SelectionItem[] NO_ITEMS = new SelectionItem[0];

    private final SelectionItem[] items;
    private final Context context;
    private final WindowGroup group;

    public Selection(WindowGroup group) {
        this(NO_ITEMS, Context.UNKNOWN, group);
    }

    public Selection(SelectionItem[] items, Context context, WindowGroup group) {
        this.items = items != null ? items : NO_ITEMS;
        this.context = context;
        this.group = group;
    }

    public static Selection of(SelectionItem[] items) {
        return new Selection(items, Context.UNKNOWN, WindowGroup.GROUP_UNKNOWN);
    }

    @Override
    public SelectionItem[] getItems() {
        return items;
    }

    /** The first item; null for an empty selection. */
    public SelectionItem getItem() {
        return items.length > 0 ? items[0] : null;
    }

    public Contract2 getContract() {
        SelectionItem item = getItem();
        return item != null ? item.getContract() : null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public WindowGroup getGroup() {
        return group;
    }
}
