package jtoolbar;

import javax.swing.JMenuItem;

import jclient.page.PageActions;
import jclient.popup.ContextPopup;
import jclient.popup.PopupMenuFactory;

import trader.common.tag.ActionTags;

/**
 * The drop-down list of the Short Lending button: borrowing and lending shares.
 */
class SlbPopupFactory implements PopupMenuFactory {

    /**
     * Entries appear in the order added: buy first, then sell.
     */
    public void contribute(ContextPopup popup) {
        // A new menu item on every call, since a Swing component can have only one parent.
        popup.addItem(new JMenuItem(PageActions.forTag(ActionTags.SLB_BUY)));
        popup.addItem(new JMenuItem(PageActions.forTag(ActionTags.SLB_SELL)));
    }
}
