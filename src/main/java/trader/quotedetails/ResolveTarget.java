package trader.quotedetails;

/**
 * Hands every change of the quote group on to the quote table panel.
 */
class ResolveTarget implements FormattedValueColumn {

    final QuoteTablePanel owner;

    ResolveTarget(QuoteTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onGroupEvent(ContractListener event) {
        // Every event type is passed on; the panel does its own filtering.
        owner.handleEvent(event);
    }
}
