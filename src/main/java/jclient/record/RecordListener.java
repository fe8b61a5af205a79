package jclient.record;

import jclient.DataRecord;

import torlerel.TickTag;

/**
 * Listens to the market data record of a contract: says which ticks it wants, and is told when
 * the record changed.
 */
public interface RecordListener {
    /**
     * True for the tick tags this listener should hear of.
     */
    boolean accepts(TickTag tag);

    /** The record changed; listeners that only watch single ticks need not implement it. */
    default void onUpdate(DataRecord record) {
    }
}
