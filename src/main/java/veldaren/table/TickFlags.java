package veldaren.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of a popup list: Enter commits the selected item, Escape closes the popup.
 */
class TickFlags extends KeyAdapter {
    final BasePopup popup;

    TickFlags(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter passes no mouse event, so the selected item is committed as if clicked.
            popup.handleClick(null);
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            popup.onCanceled();
        }
    }
}
