package jclient;

/**
 * A client that observes contracts; the kind of client says where the contracts come from.
 */
public interface IObservedEcClient {

    /** Where an observing client's contracts come from. */
    enum ClientType {
        ALL, BLOTTER, CUSTOM, GROUP, MONITOR, PORTFOLIO, SUBJECT;

        /** Whether a news page takes contracts from this kind of client. */
        public boolean isInterestedIn(belvalio.NewswirePageContent page) {
            switch (this) {
                case MONITOR: return page.isMonitorEnabled();
                case PORTFOLIO: return page.isPortfolioEnabled();
                case CUSTOM: return page.hasCustomContracts();
                case SUBJECT: return !page.getWindowNames().isEmpty();
                // GROUP counts only when the page's mode is SINGLE.
                case GROUP: return page.getMode() == feature.rss.newswire.NewsContractsSupplier.Mode.SINGLE;
                // ALL and BLOTTER take contracts from every page.
                default: return true;
            }
        }

        /** Whether the contracts of this kind of client are added to the page as they come. */
        public boolean doEnrichment(belvalio.NewswirePageContent page) {
            // The page is not read; only the kind of client decides.
            return this == MONITOR || this == PORTFOLIO;
        }
    }
}
