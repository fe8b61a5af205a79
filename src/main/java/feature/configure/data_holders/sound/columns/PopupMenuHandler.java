package feature.configure.data_holders.sound.columns;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import feature.configure.data_holders.sound.SoundRow;

/**
 * Marks, as the pick menu of the file column opens, the built-in sound the row already uses.
 */
class PopupMenuHandler implements PopupMenuListener {
    private final SoundEventFileColumn column;

    PopupMenuHandler(SoundEventFileColumn column) {
        this.column = column;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        JPopupMenu menu = (JPopupMenu) e.getSource();
        Component invoker = menu.getInvoker();
        // Any invoker but a table, or one with no selected sound row, gives no row, and then no
        // item is marked.
        SoundRow row = SoundTypeAction.rowOf(invoker instanceof JTable ? (JTable) invoker : null);
        for (int i = 0; i < menu.getComponentCount(); i++) {
            // Separators and other parts that are not items are skipped.
            if (!(menu.getComponent(i) instanceof JMenuItem)) {
                continue;
            }
            JMenuItem item = (JMenuItem) menu.getComponent(i);
            // Items without a SoundTypeAction are never marked.
            boolean current = row != null && item.getAction() instanceof SoundTypeAction
                    && ((SoundTypeAction) item.getAction()).getSoundType() == row.getSoundType();
            // Every item is set, so a mark from an earlier opening is cleared.
            item.setBackground(UIManager.getColor(current ? "MenuItem.selectionBackground" : "MenuItem.background"));
        }
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
