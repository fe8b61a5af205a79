package pelbetec.selection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the current selection of a window or panel and tells its listeners when it changes.
 * Subclasses that read the selection from their component override getSelections2.
 */
public class SelectionProvider implements SelectionContext {
    /**
     * Stands for no selection, so the stored items are never null.
     */
    private static final SelectionItem[] NO_ITEMS = new SelectionItem[0];

    /** A provider that never has a selection. */
    public static final SelectionProvider EMPTY = new SelectionProvider();

    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being told of a change
     * without breaking the loop.
     */
    private final List<SelectionTarget> listeners = new CopyOnWriteArrayList<SelectionTarget>();
    private final Object scope;
    private final Context context;
    private final Object source;
    private SelectionItem[] items = NO_ITEMS;

    public SelectionProvider() {
        this(null, Context.UNKNOWN, null);
    }

    /**
     * @param scope the channel the selection is shared on; null for none
     * @param context the kind of window the selection comes from
     * @param source the component that owns the selection
     */
    public SelectionProvider(Object scope, Context context, Object source) {
        this.scope = scope;
        this.context = context;
        this.source = source;
    }

    public SelectionItem[] getSelections2() {
        return items;
    }

    /** Replaces the selection and tells the listeners. */
    public void setSelections(SelectionItem[] items) {
        // Null is stored as the empty array. Listeners are told even when the new items equal the
        // old ones.
        this.items = items != null ? items : NO_ITEMS;
        fireSelectionChanged();
    }

    public void fireSelectionChanged() {
        for (SelectionTarget t : listeners) {
            t.applySelection(this);
        }
    }

    @Override
    public SelectedItem[] getItems() {
        // Reads through getSelections2, so a subclass that reads its component is wrapped the same
        // way.
        return SelectedItems.wrap(getSelections2());
    }

    /** The selected items as rows. */
    public SelectedRow[] getSelectedRows() {
        return SelectedRow.of(getItems());
    }

    public SelectionContext getSelection() {
        return this;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public Object getSource() {
        return source;
    }

    public Object getScope() {
        return scope;
    }

    public void addListener(SelectionTarget target) {
        // EMPTY is shared by every source without a selection, so it keeps no listeners. A
        // listener already added is not added again, so it is told once per change.
        if (this != EMPTY && !listeners.contains(target)) {
            listeners.add(target);
        }
    }

    public void removeListener(SelectionTarget target) {
        listeners.remove(target);
    }

    public void destroy() {
        // Afterwards the provider has no listeners and an empty selection; it can still take new
        // ones.
        listeners.clear();
        items = NO_ITEMS;
    }
}
