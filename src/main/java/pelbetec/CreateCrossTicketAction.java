package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that opens the blotter cross order dialog against the order selected in the
 * source's blotter page, for that page's content. Without a selected order, or outside a blotter
 * page, the handler of the source window reports the hotkey as unavailable there.
 */
public class CreateCrossTicketAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = ActionTags.CROSS_TICKET.getKey();

    public CreateCrossTicketAction() {
        super(ActionTags.CROSS_TICKET, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Only the first selected item is used as the order to cross against.
        pelbetec.selection.SelectionItem[] items = findSelection(source).getItems();
        jclient.Order order = items.length == 0 ? null : pelbetec.selection.SelectedItem.of(items[0]).getOrder();
        // The window is the source itself when it is a TradeWindow, else its nearest TradeWindow
        // ancestor.
        trader.tab.TradeWindow window = source instanceof trader.tab.TradeWindow ? (trader.tab.TradeWindow) source
                : (trader.tab.TradeWindow) javax.swing.SwingUtilities.getAncestorOfClass(trader.tab.TradeWindow.class, source);
        feature.blotter.BlotterLayout page = (feature.blotter.BlotterLayout) findAncestor(feature.blotter.BlotterLayout.class, source);
        // The dialog needs all three. If any one is missing, the hotkey is reported unavailable
        // instead of failing.
        if (order == null || window == null || page == null) {
            HotkeyHandler handler = getHotkeyHandler(source);
            if (handler != null) {
                handler.showUnavailableForHotkey(null, source);
            }
            return;
        }
        // The dialog gets the page's content, so the cross is made against what that blotter
        // shows.
        new feature.blotter.crossorder.BlotterCrossOrderDialog(window, order, page.getContent())
                .setVisible(true);
    }
}
