package jclient;

import java.util.ArrayList;
import java.util.List;

import jfix.ConidExchangePair;
import jfix.ConidExchangeRequest;

/**
 * Stand-in for the security definition server queue, which is not reachable here: a request sent
 * is answered at once, pair by pair, with a session contract of the pair's conid and exchange, to
 * the handler registered under the request's id.
 */
public class SecDefQueue {
    private final AppContext context;
    private final List<ConidExchangeRequest> sent = new ArrayList<ConidExchangeRequest>();

    public SecDefQueue(AppContext context) {
        this.context = context;
    }

    public void send(ConidExchangeRequest request) {
        synchronized (this) {
            sent.add(request);
        }
        cybezo.SecDefRequestWrapper handler = context.takeSecDefHandler(request.getRequestId());
        if (handler == null)
            return;
        for (ConidExchangePair pair : request.getPairs()) {
            Contract2 contract = new Contract2();
            contract.setConid(pair.getConid());
            contract.setExchange(pair.getExchange());
            handler.onSecDef(contract);
        }
    }

    /** The number of requests sent so far. */
    public synchronized int getSentCount() {
        return sent.size();
    }
}
