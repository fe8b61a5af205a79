package feature.analystaction;

/**
 * After a disconnect, drops the requests in flight.
 */
class AnalystActionDisconnectTask implements Runnable {

    final AnalystActionService service;

    AnalystActionDisconnectTask(AnalystActionService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Only the requests go; the cached sessions stay to be requested again.
        AnalystActionService.callCancel(service);
    }
}
