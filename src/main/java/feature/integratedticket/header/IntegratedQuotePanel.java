package feature.integratedticket.header;

import java.awt.Component;

import jclient.AppContext;

import belvalio.IContentProvider;

import trader.common.data.table.InputAccepter;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuoteTablePanel;

import feature.integratedticket.config.IntegratedTicketConfig;

/**
 * The quote table view of the integrated ticket's header; typed symbols and dropped contracts go
 * to the ticket's input handler.
 */
class IntegratedQuotePanel extends QuoteTablePanel {

    /**
     * The provider becomes the table's parent only when it is a Component; any other provider
     * gives null.
     */
    IntegratedQuotePanel(AppContext app, IContentProvider provider, IntegratedTicketConfig config,
            InputAccepter input, HotkeyHandler hotkeys, Object extra) {
        super(app, provider instanceof Component ? (Component) provider : null, config, input, hotkeys);
    }
}
