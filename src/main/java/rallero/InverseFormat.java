package rallero;

import java.util.HashMap;
import java.util.Map;

import rallero.esignal.RequestType;

/**
 * For each request type, the contracts subscribed under each eSignal symbol: symbol to the
 * collection of contracts. Users lock on a map while they read or change it.
 */
class InverseFormat {
    /**
     * One map per request type, by index; the array length follows RequestType.count().
     */
    private final Map[] symbolMaps = new Map[RequestType.count()];

    InverseFormat() {
        for (int i = 0; i < symbolMaps.length; i++) {
            symbolMaps[i] = new HashMap();
        }
    }

    /** The map of the request type with the index. */
    public Map getSymbolMap(int requestTypeIndex) {
        // An index outside 0 to count-1 throws ArrayIndexOutOfBoundsException.
        return symbolMaps[requestTypeIndex];
    }
}
