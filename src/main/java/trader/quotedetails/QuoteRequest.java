package trader.quotedetails;

/**
 * Tells the quote details window that its quote group has a new contract.
 */
class QuoteRequest implements FormattedValueColumn {

    final QuoteDetails owner;

    QuoteRequest(QuoteDetails owner) {
        this.owner = owner;
    }

    @Override
    public void onGroupEvent(ContractListener event) {
        // Pause and layout events are ignored here.
        if (event.getType() == ContractListener.CONTRACT_CHANGED) {
            owner.onModelContractUpdated();
        }
    }
}
