package elrelin;

import java.util.EnumMap;
import java.util.Map;

import jfix.SecIdSourceType;

/**
 * The identifiers of a security (CUSIP, ISIN) by their kind.
 */
public class SecurityIdentifiers {
    /**
     * An EnumMap holds one id per kind, in enum order; a later id of a kind replaces the earlier
     * one.
     */
    private final Map<SecIdSourceType, String> ids = new EnumMap<>(SecIdSourceType.class);

    public SecurityIdentifiers(Map<SecIdSourceType, String> initial) {
        if (initial != null) {
            ids.putAll(initial);
        }
    }

    public String get(SecIdSourceType type) {
        return ids.get(type);
    }

    public void setIds(Map<SecIdSourceType, String> values) {
        // Cleared first, so a null map removes all ids.
        ids.clear();
        if (values != null) {
            ids.putAll(values);
        }
    }

    /** Adds one "code=value" pair, the code being the FIX id source (1 = CUSIP, 4 = ISIN). */
    public void add(String raw) {
        // Parsed ids replace any of the same kind.
        ids.putAll(jutils.SecIdParser.parse(raw));
    }
}
