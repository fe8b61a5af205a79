package jclient;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import trader.common.hotkey.HotkeyHandler;

/**
 * What an orders panel answers to: the popup menu shown for a selected order, and the model
 * whose hotkey handler the panel's menus run their actions through.
 */
public class OrdersPanelController {

    private final PopupHandler popupHandler = new PopupHandler();
    private final Model model = new Model();

    public PopupHandler getPopupHandler() {
        return popupHandler;
    }

    public Model getModel() {
        return model;
    }

    /** Shows its menu where the mouse was pressed; nothing while it has none. */
    public static class PopupHandler {
        private JPopupMenu menu;

        public void setMenu(JPopupMenu menu) {
            this.menu = menu;
        }

        public void show(OrdersPanelBase panel, MouseEvent e) {
            // Does nothing without a menu or without a source component.
            if (menu != null && e.getComponent() != null) {
                // The coordinates are relative to the component that got the event.
                menu.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }

    /** Holds the hotkey handler of the panel's account; the shared default unless set. */
    public static class Model {
        /**
         * The shared default stands until setAccount replaces it.
         */
        private HotkeyHandler account = HotkeyHandler.DEFAULT;

        public HotkeyHandler getAccount() {
            return account;
        }

        public void setAccount(HotkeyHandler account) {
            this.account = account;
        }
    }
}
