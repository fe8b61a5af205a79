/*
 * Writes a jfix message of type 'F' that carries an account, a clOrdId and an optional
 * origClOrdId, all set once at construction.
 */
package feature.blotter;

public class CancelRequestMessage extends jfix.MessageWriter {

    private String account;
    private jfix.OrderId clOrdId;
    private jfix.OrderId origClOrdId;

    public CancelRequestMessage(String account, jfix.OrderId clOrdId, jfix.OrderId origClOrdId) {
        super('F');
        this.account = account;
        this.clOrdId = clOrdId;
        this.origClOrdId = origClOrdId;
    }

    @Override
    public void writeBody(StringBuffer buffer) {
        addField(buffer, 1, account);
        // clOrdId must be non-null, because getValue() is called on it. Tag 41 is left out
        // entirely when origClOrdId is null.
        addField(buffer, 11, clOrdId.getValue());
        if (origClOrdId != null) {
            addField(buffer, 41, origClOrdId.getValue());
        }
    }
}
