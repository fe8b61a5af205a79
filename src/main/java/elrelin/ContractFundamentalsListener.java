package elrelin;

/**
 * A contract as the exchange filter sees it: its currency and the exchanges it is listed on.
 */
public interface ContractFundamentalsListener {

    String getCurrency();

    /**
     * True when the contract is listed on the named exchange.
     */
    boolean isOnExchange(String exchange);
}
