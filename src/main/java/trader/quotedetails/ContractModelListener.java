package trader.quotedetails;

/**
 * Shows the quote group's new contract in the contract panel.
 */
class ContractModelListener implements FormattedValueColumn {

    final QuoteContractPanel owner;

    ContractModelListener(QuoteContractPanel owner) {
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
