package jclient.record;

import solleza.misc.Snapshot;

/**
 * The quote a set of history queries is made for: the history client answers with the snapshot
 * of data it holds for it, once one is set.
 */
public class QuoteRequest {

    /**
     * volatile, so a snapshot set on one thread is seen by readers on others.
     */
    private volatile Snapshot snapshot;

    public Snapshot getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(Snapshot snapshot) {
        this.snapshot = snapshot;
    }
}
