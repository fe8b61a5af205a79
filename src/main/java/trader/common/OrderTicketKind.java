package trader.common;

import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarSubItem;

/**
 * The entries of the resized toolbar's drop-down list for the toolbar items not shown; choosing
 * one puts the item back on the toolbar.
 */
class OrderTicketKind implements ToolbarSubItem {
    private final ToolbarResizer resizer;
    private final List items;
    private final Icon rolloverIcon;

    OrderTicketKind(ToolbarResizer resizer, List items, Icon rolloverIcon) {
        this.resizer = resizer;
        this.items = items;
        this.rolloverIcon = rolloverIcon;
    }

    @Override
    public void addTo(JPopupMenu menu) {
        // Entries follow the order of the list.
        for (Object o : items) {
            // Separators and other non-item entries are left out of the menu.
            if (!(o instanceof ToolbarItem)) {
                continue;
            }
            final ToolbarItem item = (ToolbarItem) o;
            JMenuItem mi = new JMenuItem(item.getText());
            mi.setToolTipText(item.getTooltip());
            // May be null; the entry then shows no icon of its own.
            Icon2 icon = item.createWidget(IconSize.SMALL);
            ToolbarResizer.installIconPair(mi, rolloverIcon, icon == null ? null : icon.getIcon());
            // Each entry captures its own item, so choosing it puts back that item.
            mi.addActionListener(e -> ToolbarResizer.insertItemFor(resizer, item));
            menu.add(mi);
        }
    }
}
