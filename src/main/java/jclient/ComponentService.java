package jclient;

import elrelin.AlgoTraderKind;

/**
 * Sends component (contract list) queries of the session. A query by key (such as a scan code)
 * is answered with the contracts (id and exchange) it finds; the component request is not
 * answered by the trading server, so it is reported to its callback as failed.
 */
public class ComponentService {
    private final AppContext context;

    public ComponentService(AppContext context) {
        this.context = context;
    }

    /**
     * Sends the query of the key (a "U" request of kind 95, the key in Text, 58); the answers, one
     * contract each, the last with LastFragment (893) Y, go to the callback's process as one
     * component request. A query that can't be sent is reported to the callback's onError.
     */
    public void query(final String key, final AlgoTraderKind callback) {
        final jfix.TradingService service = AppContext.getFixSession();
        // Ids come from the static counter, so they are unique across instances: query-1, query-2
        // and so on.
        final String requestId = "query-" + QUERY_IDS.incrementAndGet();
        // Filled as answers arrive, then handed over whole when the last one comes.
        final elrelin.ContractList found = new elrelin.ContractList();
        jfix.FixRequest request = new jfix.FixRequest() {
            @Override
            public void appendTo(StringBuffer buffer) {
                appendTag(buffer, 6040, 95);
                addField(buffer, 320, requestId);
                addField(buffer, 58, key);
            }
        };
        // submit is not called without a service, so sent is false then.
        boolean sent = service != null && service.submit(request, requestId, message -> {
            if (message.hasField(6008)) {
                Contract2 contract = new Contract2();
                contract.setConid(message.getInt(6008));
                contract.setExchange(message.getField(207));
                found.add(contract);
            }
            // Any value other than N, including a missing field, ends the query. The listener is
            // removed and the callback gets every contract found so far.
            if (!"N".equals(message.getField(893))) {
                service.removeListener(requestId);
                elrelin.ComponentRequest answer = new elrelin.ComponentRequest();
                answer.setTitle(key);
                answer.setContracts(found);
                callback.process(answer, context, null);
            }
        });
        if (!sent) {
            if (service != null) {
                // Removes any listener submit may have registered before failing.
                service.removeListener(requestId);
            }
            // The reason shown depends on the connection at the time of failure.
            callback.onError(context, context.isConnected() ? "the query was not sent" : "not connected");
        }
    }

    private static final java.util.concurrent.atomic.AtomicInteger QUERY_IDS = new java.util.concurrent.atomic.AtomicInteger();

    public void request(AlgoTraderKind callback) {
        String reason = context.isConnected() ? "the server answers no component queries" : "not connected";
        // Reported through subscribe whether or not the session is connected; only the reason
        // differs.
        callback.subscribe(context, reason);
    }
}
