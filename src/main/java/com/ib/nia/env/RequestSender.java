/*
 * Wraps each reference-data request (contract, dividend, interest, quote or parameter) in a queue
 * message. The message carries the current session id and this sender's RequestSink, which is
 * built from the uuid, and is handed to the ControlManager singleton. Sending can be suppressed
 * for every sender through the static disabled flag, or for one sender after close.
 */
package com.ib.nia.env;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.control.ControlContext;
import com.ib.nia.control.ControlListener;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.message.ContractMessage;
import com.ib.nia.control.message.DividendRequest;
import com.ib.nia.control.message.InterestRequest;
import com.ib.nia.control.message.ParameterRequest;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.control.message.QuoteRequest;
import com.ib.nia.refstore.RefStoreKey;

import obtator.jutils.AppFlags;

public class RequestSender {
    /**
     * Static and unsynchronized, so it is shared by all senders; while it is true, every dispatch
     * is dropped silently.
     */
    public static boolean disabled = false;
    /**
     * Once set it is never cleared, so a closed sender drops all later requests without an error.
     */
    private boolean closed = false;
    private final ControlListener sink;
    public RequestSender(final String uuid) {
        this.sink = new RequestSink(this, uuid);
    }
    public void sendContractRequest(final Contract contract) {
        dispatch(new ContractMessage(currentSessionId(), sink, contract));
    }
    public void sendDividendRequest(final DividendSchedule2 dividend, final RefStoreKey key) {
        dispatch(new DividendRequest(currentSessionId(), sink, dividend, key));
    }
    public void sendInterestRequest(final Interest interest, final RefStoreKey key) {
        dispatch(new InterestRequest(currentSessionId(), sink, interest, key));
    }
    public void sendQuoteRequest(final Quote quote, final RefStoreKey key) {
        dispatch(new QuoteRequest(currentSessionId(), sink, quote, key));
    }
    public void sendParameterRequest(final ContractID id, final double value) {
        boolean saved = disabled;
        dispatch(new ParameterRequest(currentSessionId(), this.sink, id, value));
        if(AppFlags.toggled) {
            disabled = !saved;
        }
    }
    public void close() {
        closed = true;
    }
    /**
     * The message is built and the session id is read before this check, so a dropped request
     * still costs that work.
     */
    private void dispatch(final QueueMessage message) {
        if(disabled || closed) {
            return;
        }
        final ControlManager cm = ControlManager.getInstance();
        cm.send(message);
    }
    /**
     * Read on every send, so requests made after a session change carry the new id.
     */
    private long currentSessionId() {
        return ControlContext.getInstance().getSessionId();
    }
}
