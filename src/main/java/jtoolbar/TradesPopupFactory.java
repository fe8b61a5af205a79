package jtoolbar;

import javax.swing.JMenuItem;

import jclient.page.PageActions;
import jclient.popup.ContextPopup;
import jclient.popup.PopupMenuFactory;

import trader.common.tag.ActionTags;

/**
 * The drop-down list of the Trades button: the trades window and the trade log.
 */
class TradesPopupFactory implements PopupMenuFactory {

    public void contribute(ContextPopup popup) {
        // Entries appear in this order: the trades window first, then the trade log.
        popup.addItem(new JMenuItem(PageActions.forTag(ActionTags.TRADES)));
        popup.addItem(new JMenuItem(PageActions.forTag(ActionTags.TRADE_LOG)));
    }
}
