package pelbetec.selection;

import belvalio.WindowGroup;

import jclient.Contract2;

/**
 * A fixed selection: some items, the context they were selected in and the window group that
 * windows opened for them join. It can stand as the source of its own items.
 */
public class Selection implements SelectionInfo, SelectionSource {
    private static final SelectionItem[] NO_ITEMS = new SelectionItem[0];

    private final SelectionItem[] items;
    private final Context context;
    private final WindowGroup group;

    public Selection(WindowGroup group) {
        this(NO_ITEMS, Context.UNKNOWN, group);
    }

    public Selection(SelectionItem[] items, Context context, WindowGroup group) {
        // A null array becomes the empty one, so getItems and getItem can index without a null
        // check.
        this.items = items != null ? items : NO_ITEMS;
        this.context = context;
        this.group = group;
    }

    public static Selection of(SelectionItem[] items) {
        return new Selection(items, Context.UNKNOWN, WindowGroup.GROUP_UNKNOWN);
    }

    /** The items, each as a selected item (items of other kinds are wrapped). */
    @Override
    public SelectedItem[] getItems() {
        // A new array is built on each call, so callers may change it without touching this
        // selection.
        SelectedItem[] result = new SelectedItem[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = SelectedItem.of(items[i]);
        }
        return result;
    }

    /** The items, each as a selected item, kept together. */
    public SelectedItems getSelectedItems() {
        return new SelectedItems(getItems());
    }

    /** The first item; null for an empty selection. */
    public SelectionItem getItem() {
        // Only the first item counts; with three items selected, the other two are ignored.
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

    /** A provider that holds these items, so the selection can stand as its own source. */
    @Override
    public SelectionProvider getSelectionProvider() {
        // A new provider is made on each call, with this selection as its source. It is handed
        // this selection's own array.
        SelectionProvider provider = new SelectionProvider(null, context, this);
        provider.setSelections(items);
        return provider;
    }
}
