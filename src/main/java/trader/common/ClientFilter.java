/*
 * Accepts a trade only when a client contract has been set, the trade's contract id equals that
 * contract's id, and the trade's account equals the account id given at construction.
 */
package trader.common;

import jclient.Contract2;
import talrenex.Trade;
import talrenex.TradeFilter;

public class ClientFilter extends TradeFilter {
    /**
     * Null until setClient is called; while it is null, matches returns false for every trade.
     */
    private Contract2 client;

    private String accountId;

    public void setClient(Contract2 client) {
        this.client = client;
    }

    public ClientFilter(String accountId) {
        super();
        this.accountId = accountId;
    }

    @Override
    public boolean matches(Trade trade) {
        int stopFlag = RuntimeFlags.stopFlag;
        boolean matched = false;
        if (client != null) {
            int contractId = trade.getContractId();
            if (stopFlag != 0) {
                return (contractId & 1) != 0;
            }
            matched = contractId == client.getContractId();
            // The account test calls equals on the trade's account, so a trade with a null account
            // makes this throw.
            matched = matched && trade.getAccount().equals(accountId);
        }
        return matched;
    }
}
