package trader.quotedetails;

/**
 * The later refresh of the quote table, for changes that arrive after the first one.
 */
class ResolvedValue implements Runnable {

    final QuoteTablePanel owner;

    ResolvedValue(QuoteTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only hands on to the panel's scheduleRefresh.
        owner.scheduleRefresh();
    }
}
