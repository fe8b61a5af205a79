package jclient;

import elrelin.AlgoTraderKind;

/**
 * Sends component (contract list) queries of the session. The trading server this program talks
 * to answers no component queries, so each query is reported to its callback as failed.
 */
public class ComponentService {
    private final AppContext context;

    public ComponentService(AppContext context) {
        this.context = context;
    }

    /** Sends the query of the key; its failure is reported to the callback's onError. */
    public void query(String key, AlgoTraderKind callback) {
        String reason = context.isConnected() ? "the server answers no component queries" : "not connected";
        callback.onError(context, reason);
    }

    public void request(AlgoTraderKind callback) {
        String reason = context.isConnected() ? "the server answers no component queries" : "not connected";
        callback.subscribe(context, reason);
    }
}
