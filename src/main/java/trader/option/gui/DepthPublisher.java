package trader.option.gui;

import trader.tab.TabPanel;

/**
 * The content panel of an option trader page: the account panel, the quote and secondary views,
 * the buttons, the order panel and the volatility view, stacked by a column layout.
 */
class DepthPublisher extends TabPanel {
    private static final long serialVersionUID = 1L;

    private final OptionTraderPage page;

    DepthPublisher(OptionTraderPage page) {
        this.page = page;
    }

    public OptionTraderPage getPage() {
        return page;
    }

    /** Takes the views off the panel. */
    public void destroy() {
        // This only takes the child components off the panel. Nothing else is released here.
        removeAll();
    }
}
