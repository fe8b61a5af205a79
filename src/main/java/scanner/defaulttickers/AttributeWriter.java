package scanner.defaulttickers;

import jclient.Contract2;

/**
 * Receives the contracts found by one default-ticker scan and records them as that scan's group.
 */
class AttributeWriter implements jclient.ContractsListener {
    final TickerQueryHandler handler;

    AttributeWriter(final TickerQueryHandler handler) {
        this.handler = handler;
    }

    public void onContracts(final Contract2[] contracts) {
        // Each scan's group is stored under its query type, titled with the scan's name. The run
        // is then checked for completion.
        InverseFormat.getResults(this.handler.manager).put(this.handler.queryType, new ChartOrder(contracts, this.handler.scan.getName()));
        InverseFormat.checkComplete(this.handler.manager);
    }

    public void onError(final String message) {
        this.handler.onForexFailed(DefaultTickersManager.client(), message);
    }
}
