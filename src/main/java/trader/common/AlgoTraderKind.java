package trader.common;

import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import jtoolbar.ToolbarSubItem;

/**
 * The toolbar items that the filter does not accept, offered in a sub-menu of the resized
 * toolbar's drop-down list.
 */
class AlgoTraderKind implements ToolbarSubItem {
    private final OrderTicketKind entries;

    AlgoTraderKind(ToolbarResizer resizer, List items) {
        this.entries = new OrderTicketKind(resizer, items, null);
    }

    @Override
    public void addTo(JPopupMenu menu) {
        // A sub-menu keeps the extra items from lengthening the drop-down itself.
        JMenu more = new JMenu(ji18n.Language.get("More"));
        // Fills the sub-menu's own popup, not the outer menu.
        entries.addTo(more.getPopupMenu());
        menu.add(more);
    }
}
