package jfix;

/**
 * One entry of a security definition answer: its security type and expiry, and the entries under
 * it, if any.
 */
public class SecDefEntry {
    private final SecurityType type;
    private final String expiry;
    private final SecDefMessage children;

    public SecDefEntry(SecurityType type, String expiry, SecDefMessage children) {
        this.type = type;
        this.expiry = expiry;
        this.children = children;
    }

    public boolean hasChildren() {
        // A non-null child message with no entries counts as having no children.
        return children != null && children.getEntries().length > 0;
    }

    public SecDefMessage getChildren() {
        return children;
    }

    public boolean isType(SecurityType securityType) {
        return type != null && type.equals(securityType);
    }

    /** The expiry as given (e.g. 20261218) when full, else its contract month (202612). */
    public String getExpiry(boolean full) {
        // A null expiry, or one of six characters or fewer, is returned unchanged; only longer
        // values are cut to their first six.
        if (full || expiry == null || expiry.length() <= 6) {
            return expiry;
        }
        return expiry.substring(0, 6);
    }
}
