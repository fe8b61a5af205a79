package jfix;

/**
 * A transfer a model rebalance sends with its orders: cash in a currency, or a position with its
 * side given as a FIX side code. The receiving account (model or "Core") comes before the one it
 * is taken from, as the rebalance names them.
 */
public class CashTransfer extends TransferRequest {

    public CashTransfer(String account, String to, String from, String currency, double amount, int clientId) {
        // from and to reach the superclass in the opposite order to these parameters; keep both
        // constructors in step if either signature changes.
        super(account, from, to, currency, amount, clientId);
    }

    public CashTransfer(String account, String to, String from, int conid, double quantity, double price,
            char side, int clientId) {
        super(account, from, to, conid, null, quantity, price, side, clientId);
    }
}
