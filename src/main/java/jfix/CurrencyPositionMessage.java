package jfix;

/**
 * Moves a currency position of an account from one portfolio to another, sent as a cash
 * transfer.
 */
public class CurrencyPositionMessage extends TransferRequest {

    public CurrencyPositionMessage(String account, String from, String to, String currency, double amount,
            int clientId) {
        // from and to are portfolios; all the values go to TransferRequest unchecked.
        super(account, from, to, currency, amount, clientId);
    }
}
