package feature.oats.config;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * The OATS report fields that new orders start with, by field name. update keeps a copy of the
 * stored defaults as the new defaults, which orders then use.
 */
public class OatsDefaults implements DontObfuscate {

    private final Map<String, String> m_values = new TreeMap<String, String>();
    /**
     * Transient, so it is not saved with the settings. After loading it is null and getNewDefaults
     * falls back to the stored fields.
     */
    private transient OatsDefaults newDefaults;

    /** Builds the new defaults from these ones; the session does not change the fields. */
    public void update(AppContext context) {
        OatsDefaults updated = new OatsDefaults();
        // The copy means a later change to the stored fields does not reach the new defaults until
        // update runs again.
        updated.m_values.putAll(m_values);
        newDefaults = updated;
    }

    /** The defaults that update made; these ones while update has not run. */
    public OatsDefaults getNewDefaults() {
        return newDefaults != null ? newDefaults : this;
    }

    /** One "name=value" line per field, in the order of the names. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        // TreeMap keeps the names sorted: {b=2, a=1} prints "a=1\nb=2\n".
        for (Iterator<Map.Entry<String, String>> it = m_values.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, String> e = it.next();
            sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        return sb.toString();
    }
}
