/*
 * Receives the lookup result for one symbol on behalf of TicketHeaderPanel. A null contract means
 * the symbol did not resolve. In that case the raw symbol goes to the table as text, the symbol is
 * removed from the config and the panel repopulates its symbols. Otherwise the contract is handed
 * to the table.
 */
package feature.integratedticket.header;

import jclient.Contract2;

class SymbolQuoteListener implements trader.common.data.ContractListener {
    final String symbol;
    final TicketHeaderPanel owner;

    SymbolQuoteListener(TicketHeaderPanel ticketHeaderPanel, String symbol) {
        this.owner = ticketHeaderPanel;
        this.symbol = symbol;
    }

    @Override // trader.common.data.ContractListener
    public void onQuote(Contract2 contract2) {
        // A null contract takes the text path; with enabled true the code also falls through and
        // passes null to acceptContract.
        if (contract2 == null) {
            TicketHeaderPanel.getTable(this.owner).acceptText(this.symbol, null);
            TicketHeaderPanel.getConfig(this.owner).removeSymbol(this.symbol);
            // Repopulation runs after the config removal, so it works from the reduced symbol
            // list.
            TicketHeaderPanel.repopulateSymbols(this.owner, this.symbol);
            if (!IntegratedHeaderPanel.enabled) {
                return;
            }
        }
        // Reached for every non-null contract, and for null contracts as well when enabled is
        // true.
        TicketHeaderPanel.getTable(this.owner).acceptContract(contract2, null);
    }
}
