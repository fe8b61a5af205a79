package rallero;

import java.util.HashMap;
import java.util.Map;

/**
 * The contract class found for each IB symbol and eSignal symbol pair; the map is shared, so
 * readers and writers lock on it.
 */
class ContractClassCache {
    private static final ContractClassCache INSTANCE = new ContractClassCache();

    private final Map classMap = new HashMap();

    static ContractClassCache getInstance() {
        return INSTANCE;
    }

    /**
     * Hands out the shared map itself; callers must lock on it while reading or writing.
     */
    static Map getClassMap(ContractClassCache cache) {
        return cache.classMap;
    }

    /** The key has the form symbol@esignalSymbol. */
    static String makeKey(String symbol, String esignalSymbol) {
        // Symbols ABC and DEF give the key ABC@DEF.
        return symbol + "@" + esignalSymbol;
    }
}
