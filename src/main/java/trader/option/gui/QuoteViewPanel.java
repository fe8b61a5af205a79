package trader.option.gui;

import jclient.AppContext;

import belvalio.IExtraContentProvider;

import trader.common.quote.QuoteModel;
import trader.common.quote.QuoteSource;
import trader.common.quote.QuoteView;
import trader.common.tag.ActionTag;
import trader.option.OptionContext;
import trader.option.data.OptionTraderConfig;

/**
 * The quote view of an option trader page: the underlyings it trades options on, one row each.
 */
class QuoteViewPanel extends QuoteView {
    private static final long serialVersionUID = 1L;

    private final OptionTraderPage page;
    private final AppContext session;
    private final OptionTraderConfig config;
    private final OptionContext context;
    private final QuoteSource quoteSource;

    QuoteViewPanel(OptionTraderPage page, AppContext session, IExtraContentProvider provider, OptionTraderConfig config,
            OptionContext context, QuoteSource quoteSource) {
        // Each panel starts with a new, empty quote model; the tag and key are fixed, so every
        // page's quote view shares them.
        super(new ActionTag("OPTION_QUOTES"), "OptionQuotes", new QuoteModel());
        // These fields are only kept and returned by the getters; nothing in this class reads
        // them.
        this.page = page;
        this.session = session;
        this.config = config;
        this.context = context;
        this.quoteSource = quoteSource;
    }

    public OptionTraderPage getPage() {
        return page;
    }

    public AppContext getSession() {
        return session;
    }

    public OptionTraderConfig getConfig() {
        return config;
    }

    public OptionContext getContext() {
        return context;
    }

    public QuoteSource getQuoteSource() {
        return quoteSource;
    }
}
