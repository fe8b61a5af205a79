package pelbetec;

import java.awt.Component;

import pelbetec.selection.SelectionItem;

/**
 * One step of a hotkey action that tries several ways to use the selection: the first handler
 * that accepts the selected items gets them.
 */
interface SelectionHandler {

    /** Whether the handler can use the items; by default when there is any. */
    default boolean accepts(SelectionItem[] items) {
        // Null items would throw here; an empty selection is never accepted by default.
        return items.length > 0;
    }

    void apply(Component source, SelectionItem[] items);
}
