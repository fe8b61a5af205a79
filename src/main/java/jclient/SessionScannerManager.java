package jclient;

import java.util.ArrayList;
import java.util.List;

import rallero.InputDefaults;

import scanner.ScanParameterResponse;

/**
 * Returned by {@link AppContext#scannerManager()}. Keeps the scanner parameters the server sent;
 * a request before they arrived is answered when they do, and listeners hear every answer.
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
    public synchronized ScanParameterResponse requestParameters(InputDefaults callback) {
        if (response != null) {
            return response;
        }
        waiting.add(callback);
        return null;
    }

    /** Keeps the parameters the server sent and hands them to everyone waiting or listening. */
    public void setParameters(ScanParameterResponse parameters) {
        List<InputDefaults> toTell;
        synchronized (this) {
            response = parameters;
            toTell = new ArrayList<>(waiting);
            waiting.clear();
            toTell.addAll(listeners);
        }
        for (InputDefaults listener : toTell) {
            listener.onParameterResponse(parameters);
        }
    }
}
