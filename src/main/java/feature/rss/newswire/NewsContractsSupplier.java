package feature.rss.newswire;

/**
 * Supplies the contracts whose news a page shows.
 */
public interface NewsContractsSupplier {

    /** Which contracts a news page shows. */
    enum Mode {
        /** The news of one contract. */
        SINGLE,
        /** The news of several contracts. */
        MULTI,
        /** The news of the selected providers, filtered. */
        FILTERED;

        /**
         * The hint row a page of this mode shows on how its contracts are chosen; a compact view
         * shows the shorter scroll hint.
         */
        public String getSystemMode(veldaren.wintab.grid.WintabViewMode viewMode) {
            // A compact view shows the scroll hint whatever the mode; otherwise only FILTERED
            // pages get the search hint, and SINGLE and MULTI pages get the contracts hint.
            if (viewMode == veldaren.wintab.grid.WintabViewMode.COMPACT) {
                return trader.common.tag.ActionTags.NEWS_SCROLL_HINT.getText();
            }
            return this == FILTERED ? trader.common.tag.ActionTags.SEARCH_HINT.getText()
                    : trader.common.tag.ActionTags.CONTRACTS_HINT.getText();
        }
    }
}
