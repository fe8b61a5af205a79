package talrenex;

import java.util.ArrayList;
import java.util.List;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Contract2;

/**
 * What closing the account's position in a contract would close: its long position, or its
 * short one, each an empty list when the account holds none.
 */
public class ClosePositionParams {
    private final AccountSpec account;
    private final Contract2 contract;

    public ClosePositionParams(AccountSpec account, Contract2 contract) {
        this.account = account;
        this.contract = contract;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public Contract2 getContract() {
        return contract;
    }

    /** The account's position in the contract when it is long. */
    public List getLongPosition() {
        return positions(true);
    }

    /** The account's position in the contract when it is short. */
    public List getShortPosition() {
        return positions(false);
    }

    private List positions(boolean isLong) {
        // A new list on each call, so callers may change it freely.
        List list = new ArrayList();
        AppContext ctx = AppContext.getInstance();
        // With no account, contract or app context, nothing is looked up and both lists come back
        // empty.
        AccountPositions ap = account == null || contract == null || ctx == null ? null
                : ctx.getPositionManager().getAccountPositions(account, true);
        PositionEntry entry = ap == null ? null : ap.getPosition(contract.getConid());
        if (entry != null) {
            double position = entry.getPosition();
            // A flat position, zero, goes into neither list; at most one of the two lists holds
            // the entry.
            if (isLong ? position > 0 : position < 0) {
                list.add(entry);
            }
        }
        return list;
    }
}
