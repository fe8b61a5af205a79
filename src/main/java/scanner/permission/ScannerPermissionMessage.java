package scanner.permission;

import feature.messages.Message;

import jclient.ApplicationMode;

/**
 * Tells that a scanner filter, scan type or query is not permitted or not available.
 */
public class ScannerPermissionMessage extends Message {

    public ScannerPermissionMessage(int id, int displayType, ApplicationMode mode) {
        super(id, displayType, mode);
    }

    public ScannerPermissionMessage(int id, int displayType, boolean hidden, ApplicationMode mode) {
        this(id, displayType, mode);
        setHidden(hidden);
    }
}
