/*
 * Right-click menu for a JtsToolbar. The add, remove and configure entries are built once. Each
 * time the menu is shown, it is emptied and refilled with those entries, followed by whatever the
 * item under the mouse contributes.
 */
package jtoolbar;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.AppContext;
import jclient.popup.ContextPopup;

import ji18n.Language;

class ToolbarContextMenu extends ContextPopup {
    final JtsToolbar toolbar;

    private final AddItemMenu addItemMenu;
    private final SeparatorMenuItem removeItemMenu;
    private final JMenuItem configureMenuItem;

    public ToolbarContextMenu(JtsToolbar toolbar, AppContext cx) {
        this.toolbar = toolbar;

        this.addItemMenu = new AddItemMenu(this.toolbar);
        this.removeItemMenu = new SeparatorMenuItem(this.toolbar);
        this.configureMenuItem = new ConfigureToolbarMenuItem(this, Language.getText("configure_toolbar_Txt"), toolbar, cx).getMenuItem();
    }

    @Override
    protected void showMenu(MouseEvent e) {
        // Clearing first stops entries contributed by the previously clicked item from piling up.
        getMenu().removeAll();

        addItem(addItemMenu);
        addItem(removeItemMenu);
        addItem(configureMenuItem);

        ToolbarItem ti = toolbar.getItemAt(e);
        if (ti != null) {
            ti.addToPopup(this);
        }

        // The add and remove entries update their state from this event's position only after all
        // entries are in place.
        addItemMenu.updateState(e);
        removeItemMenu.updateState(e);

        super.showMenu(e);
    }
}
