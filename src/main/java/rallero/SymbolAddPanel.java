package rallero;

import java.util.HashMap;
import java.util.Map;

/**
 * The eSignal symbols of indexes, by IB symbol and exchange (the key ib@exg).
 */
class SymbolAddPanel {
    private final Map indexes = new HashMap();

    /** Takes the index entries of esignal.xml; a later entry with the same key replaces an earlier one. */
    public void fill(ArIndexes entries) {
        for (Object o : entries) {
            // Null entries are skipped.
            if (o != null) {
                // A non-Index entry throws ClassCastException.
                Index index = (Index) o;
                indexes.put(index.getKey(), index);
            }
        }
    }

    /** The eSignal symbol of the index on the exchange; the symbol itself when none is mapped. */
    public String getIndexSymbol(String symbol, String exchange) {
        // Index.join must build the same key as Index.getKey, or no lookup finds its entry.
        Index index = (Index) indexes.get(Index.join(symbol, exchange));
        // An empty eSignal symbol counts as unmapped, so the IB symbol comes back.
        return index == null || index.getEsig().length() == 0 ? symbol : index.getEsig();
    }
}
