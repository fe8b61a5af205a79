package feature.xmlalgo;

import jfix.MessageWriter;
import jfix.SecurityType;

/**
 * Asks the server for the algo definition of a strategy on an exchange for a security type; an id
 * of -1 and an empty name ask for the exchange's own algo.
 */
public class AlgoRequest extends MessageWriter {
    private final int id;
    private final String name;
    private final SecurityType securityType;
    private final String exchange;

    public AlgoRequest(int id, String name, SecurityType securityType, String exchange) {
        // The message type of this request.
        super('U');
        this.id = id;
        this.name = name;
        this.securityType = securityType;
        this.exchange = exchange;
    }

    @Override
    public void writeBody(StringBuffer buffer) {
        // Fields are written in this order: id, name, security type, exchange.
        addField(buffer, 320, id);
        addField(buffer, 847, name);
        // Without a security type, its field is left out; the other three are always written.
        if (securityType != null) {
            addField(buffer, 167, securityType.getCode());
        }
        addField(buffer, 207, exchange);
    }
}
