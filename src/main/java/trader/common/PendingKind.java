package trader.common;

import jclient.record.RecordHandler;

/**
 * A record source with records pending before it: the pending handler's record while it has one,
 * else the source's, else the next handler's. Null handlers are skipped.
 */
class PendingKind implements RecordHandler {
    private final RecordHandler source;
    private final RecordHandler pending;
    private final RecordHandler next;

    PendingKind(RecordHandler source, RecordHandler pending, RecordHandler next) {
        this.source = source;
        this.pending = pending;
        this.next = next;
    }

    @Override
    public Object getRecord(Object key) {
        // Order is pending, then source, then next. A null result falls through, so null cannot
        // hide a lower handler's record.
        Object record = pending != null ? pending.getRecord(key) : null;
        if (record == null && source != null) {
            record = source.getRecord(key);
        }
        if (record == null && next != null) {
            record = next.getRecord(key);
        }
        return record;
    }
}
