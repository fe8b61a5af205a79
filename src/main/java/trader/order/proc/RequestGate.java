package trader.order.proc;

/**
 * Runs a request each time the gate opens, as when the connection comes up; a closed gate runs
 * nothing until it is opened again.
 */
public class RequestGate {
    private final Runnable request;
    private boolean open;

    public RequestGate(Runnable request) {
        this.request = request;
    }

    public void open() {
        synchronized (this) {
            if (open) {
                return;
            }
            open = true;
        }
        // Runs outside the lock, so a slow request does not hold up close or isOpen. Only the call
        // that opens a closed gate runs the request.
        request.run();
    }

    public synchronized void close() {
        open = false;
    }

    public synchronized boolean isOpen() {
        return open;
    }
}
