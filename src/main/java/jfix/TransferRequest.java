package jfix;

/**
 * A request to move a position or cash inside an account, from one portfolio to another (e.g.
 * from a model portfolio to "Core"). A position transfer carries the contract, quantity, unit
 * price and side; a cash transfer the currency and amount.
 */
public class TransferRequest extends TransferTarget {
    /** The request kind (tag 6040) of a transfer. */
    public static final int KIND = 90;

    private final String account;
    private final String from;
    private final String to;
    private final int conid;
    private final String currency;
    private final double quantity;
    private final double price;
    private final char side;
    private final int clientId;

    protected TransferRequest(String account, String from, String to, int conid, String currency,
            double quantity, double price, char side, int clientId) {
        this.account = account;
        this.from = from;
        this.to = to;
        this.conid = conid;
        this.currency = currency;
        this.quantity = quantity;
        this.price = price;
        this.side = side;
        this.clientId = clientId;
    }

    /** A position transfer. */
    public TransferRequest(String account, String from, String to, int conid, double quantity, double price,
            Side side, int clientId) {
        // Position transfers leave currency null, and isCash relies on that to choose the fields
        // sent.
        this(account, from, to, conid, null, quantity, price, side.getCode(), clientId);
    }

    /** A cash transfer. */
    public TransferRequest(String account, String from, String to, String currency, double amount, int clientId) {
        // A cash transfer carries its amount in quantity, which is sent as tag 38; conid, price
        // and side stay unset.
        this(account, from, to, 0, currency, amount, 0, '\0', clientId);
    }

    public String getAccount() {
        return account;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    @Override
    public String getKind() {
        // The kind is the destination portfolio, the same value getTo gives.
        return to;
    }

    public boolean isCash() {
        return currency != null;
    }

    @Override
    public void appendTo(StringBuffer buffer) {
        // The request kind is written first, ahead of the account and the two portfolios.
        appendTag(buffer, 6040, KIND);
        addField(buffer, 1, account);
        addField(buffer, 6100, from);
        addField(buffer, 6101, to);
        if (isCash()) {
            addField(buffer, 15, currency);
        } else {
            addField(buffer, 6008, conid);
            addField(buffer, 44, price);
            addField(buffer, 54, String.valueOf(side));
        }
        // Quantity and client id are sent for both kinds, after the fields that only one kind has.
        addField(buffer, 38, quantity);
        addField(buffer, 6015, clientId);
    }

    @Override
    public String toString() {
        return "transfer " + account + " " + from + "->" + to + " "
                + (isCash() ? quantity + " " + currency : quantity + " of " + conid + " at " + price + " " + side);
    }
}
