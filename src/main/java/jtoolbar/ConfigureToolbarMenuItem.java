package jtoolbar;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import jclient.AppContext;
import jclient.popup.ContextPopup;

/**
 * Popup entry that brings up the configuration dialog, where the toolbar is configured.
 */
class ConfigureToolbarMenuItem implements ActionListener {
    private final AppContext cx;
    private final JMenuItem menuItem;

    ConfigureToolbarMenuItem(ContextPopup popup, String text, JtsToolbar toolbar, AppContext cx) {
        this.cx = cx;
        this.menuItem = new JMenuItem(text);
        this.menuItem.addActionListener(this);
    }

    JMenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // No dialog is shown while the session has none.
        Window dialog = cx == null || cx.getConfigurator() == null ? null : cx.getConfigurator().getDialog();
        if (dialog != null) {
            dialog.setVisible(true);
            dialog.toFront();
        }
    }
}
