package jclient;

import java.util.ArrayList;
import java.util.List;

import jfix.ArConidExchangePair;
import jfix.ConidExchangeRequest;

/**
 * The queue security definition requests are sent through: a request is answered, pair by pair,
 * with the session's contract of the pair's conid, defined by the server where the session has no
 * definition of it yet (the contract service), to the handler registered under the request's id.
 * The answers are handed on on the event thread, where the charts that ask take them.
 */
public class SecDefQueue {
    private final AppContext context;
    private final List<ConidExchangeRequest> sent = new ArrayList<ConidExchangeRequest>();

    public SecDefQueue(AppContext context) {
        this.context = context;
    }

    public void send(ConidExchangeRequest request) {
        // The request is recorded before the handler check, so a request without a handler still
        // counts as sent.
        synchronized (this) {
            sent.add(request);
        }
        // With no handler under the request id, the contract service is not asked at all.
        final cybezo.SecDefRequestWrapper handler = context.takeSecDefHandler(request.getRequestId());
        if (handler == null)
            return;
        ArConidExchangePair pairs = new ArConidExchangePair();
        pairs.addAll(request.getPairs());
        context.getContractService().requestContracts(pairs, request.getSource(), new ContractsListener() {
            public void onContracts(final Contract2[] contracts) {
                // Handler calls run on the event thread, one per contract, in the order of the
                // array.
                jutils.StringUtils.invokeLater(() -> {
                    for (Contract2 contract : contracts)
                        handler.onSecDef(contract);
                });
            }

            public void onError(String message) {
                // Errors are only logged. The handler hears nothing of them.
                jutils.StringUtils.log("sec.def. request " + request.getRequestId() + ": " + message);
            }
        });
    }

    /** The number of requests sent so far. */
    public synchronized int getSentCount() {
        return sent.size();
    }
}
