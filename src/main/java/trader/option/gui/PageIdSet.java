package trader.option.gui;

import trader.tab.IdSet;

/**
 * The tab header of an option trader page.
 */
class PageIdSet extends IdSet {
    private OptionTraderPage page;

    PageIdSet(OptionTraderPage page) {
        this.page = page;
    }

    public OptionTraderPage getPage() {
        return page;
    }

    @Override
    public void destroy() {
        // The page reference is dropped; getPage returns null after destroy.
        page = null;
    }
}
