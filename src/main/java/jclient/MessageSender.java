package jclient;

import jfix.MessageWriter;
import jfix.TradingService;

import jutils.StringUtils;

/**
 * Returned by {@link AppContext#getMessageSender()}: sends the session's one-off messages, such as
 * a cross request for a symbol on an exchange, through the trading service.
 */
public class MessageSender {

    /** FIX message type of a cross request. */
    private static final char CROSS_MSG_TYPE = 's';

    /**
     * Sends a cross request for the symbol on the exchange; the name tells the server which tool
     * asks. Returns false when the session is not logged in.
     */
    public boolean send(final String symbol, final String exchange, final String name, final CrossMode mode) {
        // A null trading service means the session is not logged in. The request is logged and
        // dropped, not queued for later.
        TradingService service = AppContext.getInstance().getTradingService();
        if (service == null) {
            StringUtils.log("MessageSender: not logged in, cross of " + symbol + " on " + exchange + " not sent");
            return false;
        }
        return service.send(new MessageWriter(CROSS_MSG_TYPE) {
            @Override
            public void writeBody(StringBuffer buffer) {
                // Each tag carries the value passed beside it. The anonymous writer captures the
                // final parameters.
                addField(buffer, 55, symbol);
                addField(buffer, 100, exchange);
                addField(buffer, 58, name);
                // The mode is sent as its position plus one, so the first CrossMode constant gives
                // 1. Reordering the constants changes what is sent.
                addField(buffer, 549, mode.ordinal() + 1);
            }
        });
    }

    /** Sends the message through the trading service; false when the session is not logged in. */
    public boolean send(MessageWriter message, SendMode mode) {
        TradingService service = AppContext.getInstance().getTradingService();
        if (service == null) {
            StringUtils.log("MessageSender: not logged in, message " + message.getMsgType() + " not sent");
            return false;
        }
        return service.send(message);
    }

    /** Sends the order request as a request of the given kind (tag 6040). */
    public boolean send(OrderRequest request, int kind) {
        // The kind stays set on the request after the call. The request goes through
        // send(MessageWriter, SendMode), the only two-argument overload that takes a SendMode.
        request.setKind(kind);
        return send(request, SendMode.DEFAULT);
    }
}
