package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;
import trader.quotedetails.QuoteDetailsContent;
import trader.tab.TabCreationException;
import trader.tab.TradeWindow;

/**
 * Hotkey action that opens a new quote details window.
 */
public class ShowQuoteDetailsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public ShowQuoteDetailsAction() {
        super(ActionTags.QUOTE_DETAILS, ApplicationMode.FINANCIAL_DATA);
    }

    /** The shared action that menus and buttons bind to. */
    public static final ShowQuoteDetailsAction INSTANCE = new ShowQuoteDetailsAction();

    /**
     * Every run opens a fresh tab; an existing quote details window is never reused.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        try {
            TradeWindow window = context.getServices().getTabManager().createTab(QuoteDetailsContent.class, null);
            // Content is attached before the window is shown, so it never appears empty.
            new QuoteDetailsContent().attach(context, window);
            window.setVisible(true);
        } catch (TabCreationException e) {
            // A failed tab creation reaches the caller as a HotkeyException with the same message.
            throw new HotkeyException(e.getMessage());
        }
    }
}
