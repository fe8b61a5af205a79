package trader.common;

import java.awt.event.ComponentListener;
import java.util.List;

import javax.swing.JComponent;

import jtoolbar.ToolBarButtonPanel;
import jtoolbar.ToolbarFilter;
import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarSubItem;

/**
 * A panel hosting a toolbar that a ToolbarResizer keeps fitted to the panel's width.
 */
public interface IntegratedTicketKind {

    /** The component whose size limits the toolbar. */
    JComponent getSizingComponent();

    /**
     * Lets a resizer follow size changes of the host.
     */
    void addComponentListener(ComponentListener l);

    void removeComponentListener(ComponentListener l);

    /** The filter of the items shown in place, or null when the host does no resizing. */
    ToolbarFilter getFilter();

    /** All items of the toolbar, shown or not, in display order. */
    List getItems();

    /**
     * Separators sit among the items from getItems and are told apart here.
     */
    boolean isSeparator(Object item);

    /** The position of the item among the shown ones, or -1. */
    int indexOfShown(Object item);

    /** Shows the item at the given position among the shown ones. */
    void showItemAt(int index, ToolbarItem item);

    /** Shows every item in place again before a new layout pass. */
    void resetButtons();

    /** The drop-down entry that opens the overflow list. */
    ToolbarSubItem createOverflowItem();

    /** The container of the shown buttons. */
    JComponent getButtonContainer();

    void addToolbar(ToolBarButtonPanel toolbar);

    void removeToolbar(ToolBarButtonPanel toolbar);
}
