package jclient;

/**
 * Returned by {@link AppContext#scannerManager()}.
 */
public class SessionScannerManager {
}
