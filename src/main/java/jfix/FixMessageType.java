package jfix;

import java.util.HashMap;
import java.util.Map;

/**
 * The FIX message types (tag 35) the client sends itself, looked up by name.
 */
public final class FixMessageType {
    /**
     * Must stay above the constants: static fields are initialized in text order, and each
     * constant registers itself in this map.
     */
    private static final Map<String, FixMessageType> BY_NAME = new HashMap<String, FixMessageType>();

    public static final FixMessageType HEARTBEAT = new FixMessageType("FixHeartbeat", "0");
    public static final FixMessageType TEST_REQUEST = new FixMessageType("FixTestRequest", "1");
    public static final FixMessageType REJECT = new FixMessageType("FixReject", "3");
    public static final FixMessageType LOGOUT = new FixMessageType("FixLogout", "5");
    public static final FixMessageType LOGON = new FixMessageType("FixLogon", "A");

    private final String name;
    private final String code;

    private FixMessageType(String name, String code) {
        this.name = name;
        this.code = code;
        // Each constant registers itself by name; a second constant with the same name would
        // replace the first.
        BY_NAME.put(name, this);
    }

    /** The type of the given name, or null. */
    public static FixMessageType get(String name) {
        // Only the five types declared here; any other name gives null.
        return BY_NAME.get(name);
    }

    public String getName() {
        return name;
    }

    /** The value of tag 35. */
    public String getCode() {
        // Example: "A" for LOGON, "0" for HEARTBEAT.
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
