package jcolumn;

import jfix.SecurityType;

/**
 * A named group of columns (see ColumnCategory). A context made for some security types matches
 * only those; one made without them matches every type.
 */
public class ColumnContext {
    private final String name;
    private final SecurityType[] securityTypes;

    public ColumnContext(String name) {
        this(name, null);
    }

    public ColumnContext(String name, SecurityType[] securityTypes) {
        this.name = name;
        this.securityTypes = securityTypes;
    }

    public String getName() {
        return name;
    }

    /**
     * Each context owns one style object, and callers change it in place through
     * getFormatSettings.
     */
    private final jclient.CellStyle formatSettings = new jclient.CellStyle();

    /** How the columns of the context format their values (trailing zeros, font). */
    public jclient.CellStyle getFormatSettings() {
        return formatSettings;
    }

    public boolean matches(SecurityType type) {
        // Null types match every type; an empty array matches none.
        if (securityTypes == null) {
            return true;
        }
        for (SecurityType t : securityTypes) {
            // Types are compared by identity.
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
