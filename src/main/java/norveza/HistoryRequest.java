package norveza;

import javax.swing.SwingUtilities;

import jclient.Contract2;

import elrelin.ContractsHandler;

/**
 * Takes the contracts entered or dropped on a click trader window; the window trades only the
 * first of them, selected on the Swing thread.
 */
class HistoryRequest implements ContractsHandler {
    private final ClickTraderWindow2 window;

    HistoryRequest(ClickTraderWindow2 window) {
        this.window = window;
    }

    @Override
    public void handle(Contract2[] contracts) {
        // An empty array does nothing, and any contracts after the first are dropped.
        if (contracts.length > 0) {
            // The selection is queued for the Swing thread, after the events already waiting.
            SwingUtilities.invokeLater(new SelectContractTask(window, contracts[0]));
        }
    }
}
