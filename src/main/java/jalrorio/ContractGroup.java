package jalrorio;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import trader.common.data.ComboId;

/**
 * The conids found for EFP combos, by combo key; the lookups fill it.
 */
class ContractGroup {
    /**
     * Synchronized because the lookups fill it while getConid reads it; iterating it still needs
     * the map's own lock.
     */
    private final Map cache = Collections.synchronizedMap(new HashMap());

    static Map getCache(ContractGroup group) {
        return group.cache;
    }

    /** The conid found for the EFP combo with the label and legs, or null when none is known. */
    Integer getConid(String label, ComboId key) {
        // The key joins the label with both legs, so the same legs under another label miss.
        return (Integer) cache.get(new ComboKey(label, key.getFirst(), key.getSecond()));
    }
}
