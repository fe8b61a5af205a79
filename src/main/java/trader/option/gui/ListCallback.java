package trader.option.gui;

import javax.swing.JPopupMenu;

import jclient.ContextMenus;

/**
 * Adds the page's settings command to the window's context menu while the page is shown.
 */
class ListCallback implements ContextMenus.Contributor {
    final OptionTraderPage page;

    ListCallback(OptionTraderPage page) {
        this.page = page;
    }

    public void contribute(JPopupMenu menu) {
        // The settings action is taken from the page's option context at the moment the menu is
        // filled.
        menu.add(OptionTraderPage.optionContextOf(page).getSettingsAction());
    }
}
