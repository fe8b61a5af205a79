package pelbetec;

import java.awt.Component;

import pelbetec.selection.SelectionItem;

/**
 * What a hotkey action does with the selected items it was run on; given only the items of the
 * selection type the action asks for.
 */
interface PrimarySelectionHandler extends SelectionHandler {

    /**
     * Redeclares SelectionHandler.apply; the items are only those of the requested type.
     */
    void apply(Component source, SelectionItem[] items);
}
