package trader.common;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/** Marks the item of the current group in bold each time the group menu opens. */
class GroupMenuListener implements PopupMenuListener {
    private final WindowGroupButton button;

    GroupMenuListener(WindowGroupButton button) {
        this.button = button;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        String current = button.getGroup().getDisplayName();
        for (Component component : button.getPopupMenu().getComponents()) {
            // The action item is skipped so it keeps its own font; other items are matched by
            // display text.
            if (component instanceof JMenuItem && component != button.getActionItem()) {
                JMenuItem item = (JMenuItem) component;
                // A null display name leaves every item plain; two items with the same text both
                // go bold.
                boolean selected = current != null && current.equals(item.getText());
                item.setFont(item.getFont().deriveFont(selected ? Font.BOLD : Font.PLAIN));
            }
        }
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
