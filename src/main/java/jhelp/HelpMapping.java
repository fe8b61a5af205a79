package jhelp;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import jutils.StringUtils;

/**
 * The table from the program's help tags to the map ids of the online help. It is read from the
 * resource "HelpMapping.properties" ({@code tag = mapId}, one per line) on the program's class
 * path. Without that resource every tag is its own map id.
 */
final class HelpMapping {
    static final String RESOURCE = "HelpMapping.properties";

    /**
     * Loaded once, when the class is initialised; a missing or unreadable resource gives the
     * identity table.
     */
    static final IdMap mapIds = IdMap.load(RESOURCE);

    private HelpMapping() {
    }

    /** Help tags to map ids. */
    static final class IdMap {
        private final Map<String, String> ids;

        IdMap(Map<String, String> ids) {
            this.ids = ids;
        }

        static IdMap load(String resource) {
            Properties props = new Properties();
            // Looked up through the class loader, so the name is taken from the class-path root,
            // not from this package.
            try (InputStream in = HelpMapping.class.getClassLoader().getResourceAsStream(resource)) {
                if (in == null) {
                    return new IdMap(Collections.<String, String>emptyMap());
                }
                props.load(in);
            } catch (Exception e) {
                StringUtils.warn("cannot read " + resource + ": " + e);
                return new IdMap(Collections.<String, String>emptyMap());
            }
            Map<String, String> map = new HashMap<String, String>();
            for (String tag : props.stringPropertyNames()) {
                // Values are trimmed so that trailing spaces in the file do not become part of a
                // map id.
                map.put(tag, props.getProperty(tag).trim());
            }
            return new IdMap(Collections.unmodifiableMap(map));
        }

        boolean isIdentity() {
            // An empty table, from no resource or from an empty file, means every tag is its own
            // map id.
            return ids.isEmpty();
        }

        /** The map id of a help tag, or null when the tag is not mapped. */
        String lookup(String tag) {
            if (tag == null) {
                return null;
            }
            // With a non-empty table, an unmapped tag gives null rather than itself.
            return isIdentity() ? tag : ids.get(tag);
        }

        /** Whether mapId is the map id of some tag. */
        boolean containsValue(String mapId) {
            if (mapId == null) {
                return false;
            }
            // In identity mode every non-null id counts as a map id.
            return isIdentity() || ids.containsValue(mapId);
        }
    }
}
