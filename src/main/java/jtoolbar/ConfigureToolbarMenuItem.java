package jtoolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import jclient.AppContext;
import jclient.popup.ContextPopup;

/**
 * Popup entry that brings up the configuration dialog at its Toolbar page.
 */
class ConfigureToolbarMenuItem implements ActionListener {
    private final AppContext cx;
    private final JMenuItem menuItem;

    ConfigureToolbarMenuItem(ContextPopup popup, String text, JtsToolbar toolbar, AppContext cx) {
        // cx may be null; the shared application context is then used when the item is chosen.
        this.cx = cx;
        this.menuItem = new JMenuItem(text);
        this.menuItem.addActionListener(this);
    }

    JMenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The configuration window opens at its Toolbar page, shown for the first time if need be.
        AppContext session = cx != null ? cx : AppContext.getInstance();
        jclient.ConfigurationSupport support = session.getConfigurationSupport();
        // The Toolbar page is named through its configuration node, and the main window is passed
        // along with it.
        support.openInFrame(support.pathFor(feature.configure.plugins.generic.ConfigurationNode.toolbar), AppContext.getMainWindow());
    }
}
