/*
 * Builds a jfix message of type '8' from values set one by one through its setters. It writes them
 * in a fixed order, followed by an optional group of TradeEntry records. The entries are written
 * in sort-key order, with ties kept in list order; sortedEntryIndexes computes this order at write
 * time. clOrdId and instrument must be set before writeBody, because methods are called on both.
 */
package feature.blotter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

public class TradeReportMessage extends jfix.MessageWriter {

    private jfix.OrderId clOrdId;
    private int lastQty;
    private double lastPx;
    private String settleCurrency;
    private String exchange;
    private jutils.ContractDetails instrument;
    private String account;
    private String execRefId;
    /**
     * Written as tag 20; it stays 0 unless setExecTransType is called.
     */
    private int execTransType = 0; 
    /**
     * List of TradeEntry objects. When it is null, no entry group is written.
     */
    private ArrayList entries;

    jfix.OrderId getClOrdId() { return clOrdId; }

    int getLastQty() { return lastQty; }

    double getLastPx() { return lastPx; }

    String getSettleCurrency() { return settleCurrency; }

    String getExchange() { return exchange; }

    jutils.ContractDetails getInstrument() { return instrument; }

    public void setClOrdId(jfix.OrderId clOrdId) {
        this.clOrdId = clOrdId;
    }

    public void setLastQty(int lastQty) {
        this.lastQty = lastQty;
    }

    public void setLastPx(double lastPx) {
        this.lastPx = lastPx;
    }

    public void setSettleCurrency(String settleCurrency) {
        this.settleCurrency = settleCurrency;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setInstrument(jutils.ContractDetails instrument) {
        this.instrument = instrument;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    void setExecRefId(String execRefId) {
        this.execRefId = execRefId;
    }

    void setExecTransType(int execTransType) {
        this.execTransType = execTransType;
    }

    public void setEntries(ArrayList entries) {
        this.entries = entries;
    }

    public TradeReportMessage() {
        super('8');
    }

    // indexes of the entries, ordered by their sort key
    private Collection sortedEntryIndexes() {

        // Keys are the entries' sort keys; each key holds the indexes of all entries with that
        // key, in list order.
        TreeMap tree = new TreeMap();

        // Worked example: sort keys [B, A, B] give the tree {A: [1], B: [0, 2]}, which is
        // flattened to [1, 0, 2].
        int i = 0;
        for (Iterator iter = entries.iterator(); iter.hasNext(); ) {
            TradeEntry entry = (TradeEntry) iter.next();
            ArrayList sameKey = (ArrayList) tree.get(entry.getSortKey());
            if (sameKey == null) {
                sameKey = new ArrayList();
                tree.put(entry.getSortKey(), sameKey);
            }
            sameKey.add(i++);
        }

        ArrayList sorted = new ArrayList();
        // TreeMap values come in ascending key order, so joining the lists yields the sorted index
        // list.
        for (Iterator iter = tree.values().iterator(); iter.hasNext(); ) {
            sorted.addAll((ArrayList) iter.next());
        }
        return sorted;
    }

    @Override
    public void writeBody(StringBuffer buffer) {

        addField(buffer, 11, clOrdId.getValue());
        addField(buffer, 32, lastQty);
        addField(buffer, 31, lastPx);
        addField(buffer, 6004, settleCurrency);
        addField(buffer, 1, account);
        addField(buffer, 207, exchange);
        // The exchange is written twice, under tag 207 and tag 100.
        addField(buffer, 100, exchange);
        addField(buffer, 6699, instrument.getCode());
        addField(buffer, 19, execRefId);
        addField(buffer, 20, execTransType);

        // With no list the message ends after tag 20 and has no count field, while an empty list
        // writes a count of 0.
        if (entries == null) {
            return;
        }

        final int count = entries.size();
        addField(buffer, 6079, count);

        if (count > 0) {
            Iterator sortedIter = sortedEntryIndexes().iterator();

            // Loops over the list size; the sorted indexes hold one index per entry, with equal
            // sort keys kept in list order.
            for (int i = 0; i < count; i++) {
                TradeEntry.writeTo((TradeEntry) entries.get(((Integer) sortedIter.next()).intValue()), buffer);
            }
        }
    }
}
