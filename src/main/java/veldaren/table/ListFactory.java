package veldaren.table;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * A list whose rows the pointer is kept on while the list changes (see PointerRealigner).
 */
public interface ListFactory {
    /** The item the pointer is lined up with, or null. */
    Object getAnchorItem();

    /** The bounds of the item in the component, or null when it is no longer shown. */
    Rectangle getItemBounds(Object item);

    /** The component showing the list. */
    Component getComponent();
}
