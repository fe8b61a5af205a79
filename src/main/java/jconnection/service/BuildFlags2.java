package jconnection.service;

import java.util.concurrent.atomic.AtomicInteger;

import jfix.FixMessage;

/**
 * Builds the routing table request a farm connection sends: a type "T" message carrying a fresh
 * request id, which the answering table repeats.
 */
public class BuildFlags2 {
    private static final int REQUEST_ID_TAG = 262;
    /**
     * Shared by every instance and starting at 1, so each message built gets a new id.
     */
    private static final AtomicInteger nextRequestId = new AtomicInteger(1);

    public String build(int seqNum) {
        FixMessage message = new FixMessage();
        message.setField(35, "T");
        message.setField(REQUEST_ID_TAG, String.valueOf(nextRequestId.getAndIncrement()));
        // The sequence number is the caller's; this class only adds the type and the id.
        return message.format(seqNum);
    }
}
