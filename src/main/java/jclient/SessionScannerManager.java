package jclient;

import java.util.ArrayList;
import java.util.List;

import rallero.InputDefaults;

import scanner.ScanParameterResponse;

/**
 * Returned by {@link AppContext#scannerManager()}. Keeps the scanner parameters the server sent;
 * the first request asks the server for them, a request before they arrived is answered when they
 * do, and listeners hear every answer.
 */
public class SessionScannerManager {
    private final List<InputDefaults> listeners = new ArrayList<>();
    private final List<InputDefaults> waiting = new ArrayList<>();
    private ScanParameterResponse response;

    public synchronized void addListener(InputDefaults listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(InputDefaults listener) {
        listeners.remove(listener);
    }

    /**
     * @return the parameters when they are already here; null when they are not, and the callback
     *         hears them once they arrive
     */
    public ScanParameterResponse requestParameters(InputDefaults callback) {
        // The check and the flag are handled under one lock, so only the first caller without
        // parameters sends the request and later callers only wait.
        synchronized (this) {
            if (response != null) {
                return response;
            }
            waiting.add(callback);
            if (requested) {
                return null;
            }
            requested = true;
        }
        // Sent outside the lock, because the answer may come back on another thread and enter
        // setParameters, which takes the same lock.
        sendRequest();
        return null;
    }

    private boolean requested;

    /** Asks the server for the parameters; its answer goes to setParameters. */
    private void sendRequest() {
        final jfix.TradingService service = AppContext.getInstance().getTradingService();
        final jfix.ScanParametersRequest request = new jfix.ScanParametersRequest();
        boolean sent = service != null && service.submit(request, request.getRequestId(), message -> {
            // Drops the request's listener as soon as its answer arrives.
            service.removeListener(request.getRequestId());
            ScanParameterResponse parameters = new ScanParameterResponse(new scanner.InstrumentList());
            try {
                mivalia.XmlParser.parse(parameters, message.getField(6118));
            } catch (RuntimeException e) {
                jutils.StringUtils.logError("Scanner parameters not read", e);
                return;
            }
            setParameters(parameters);
        });
        // With no trading service, or when submit refuses, the flag is cleared so the next request
        // tries again; the callback stays in waiting.
        if (!sent) {
            synchronized (this) {
                requested = false;
            }
        }
    }

    /** Keeps the parameters the server sent and hands them to everyone waiting or listening. */
    public void setParameters(ScanParameterResponse parameters) {
        List<InputDefaults> toTell;
        synchronized (this) {
            response = parameters;
            // Waiting callbacks are told before listeners. A callback that is also a listener
            // hears the same answer twice.
            toTell = new ArrayList<>(waiting);
            waiting.clear();
            toTell.addAll(listeners);
        }
        // Told outside the lock, so a listener can call back into this manager without waiting on
        // it.
        for (InputDefaults listener : toTell) {
            listener.onParameterResponse(parameters);
        }
    }

    private final List<scanner.ScannerTask> scanners = new ArrayList<>();
    private int lastId;

    /** A new scan id of the session: 1, 2 and so on. */
    public synchronized int nextId() {
        return ++lastId;
    }

    /** Keeps the running scan. */
    public synchronized void addScanner(scanner.ScannerTask task) {
        // A task added twice is kept once, in its first position.
        if (!scanners.contains(task)) {
            scanners.add(task);
        }
    }

    /** Forgets the scan; it gets no more answers. */
    public synchronized void removeScanner(scanner.ScannerTask task) {
        scanners.remove(task);
    }

    /** The running scans, in the order they started. */
    public synchronized List<scanner.ScannerTask> getScanners() {
        // A copy, so callers can iterate while scans are added or removed.
        return new ArrayList<>(scanners);
    }
}
