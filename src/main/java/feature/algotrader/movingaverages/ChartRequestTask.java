package feature.algotrader.movingaverages;

import jclient.AppContext;

import solleza.data.DataChange;

/**
 * Asks for a manager's chart data: the manager is registered as a client of the history data
 * service, which hands it the bars when they come; bars already there are read at once.
 */
class ChartRequestTask implements Runnable {

    final MovingAverageManager manager;

    ChartRequestTask(MovingAverageManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Put replaces any client held earlier under the same id.
        AppContext.get().getHmdsClients().put(manager.getClientId(), manager);
        if (!manager.getChart().getSeries().isEmpty()) {
            // Bars that are already loaded would otherwise be read only at the next update from
            // the service.
            manager.onDataUpdate(new DataChange(null, 0));
        }
    }
}
