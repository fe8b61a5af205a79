package feature.analystaction;

/**
 * After a reconnect, requests the cached analyst actions again.
 */
class AnalystActionReconnectTask implements Runnable {

    final AnalystActionService service;

    AnalystActionReconnectTask(AnalystActionService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The requests in flight were lost with the connection, so every cached session is
        // requested again.
        AnalystActionService.callRerequest(service);
    }
}
