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
        FILTERED
    }
}
