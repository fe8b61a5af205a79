package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * An order entry session: whether orders are staged in the blotter, its display settings, and
 * the accounts assigned to its contracts.
 */
public class Session {
    private boolean blotterMode;
    private final SessionSettings settings = new SessionSettings();
    /**
     * Guarded by this object's lock; only the synchronized methods read or change it.
     */
    private final Map<Contract2, AccountAssignment> accounts = new HashMap<Contract2, AccountAssignment>();

    public boolean isBlotterMode() {
        return blotterMode;
    }

    public void setBlotterMode(boolean blotterMode) {
        this.blotterMode = blotterMode;
    }

    public SessionSettings getSettings() {
        return settings;
    }

    /** Whether an account is assigned to the contract. */
    public synchronized boolean hasAccount(Contract2 contract) {
        return accounts.containsKey(contract);
    }

    /** Assigns the account to the contract, replacing any earlier one. */
    public synchronized AccountAssignment assignAccount(jalrotor.def.AccountSpec account, Contract2 contract) {
        // The new assignment is returned even when it replaced an earlier one, so the caller holds
        // the one now stored.
        AccountAssignment assignment = new AccountAssignment(account, contract);
        accounts.put(contract, assignment);
        return assignment;
    }

    /** The session user's name. */
    public String getUserName() {
        // Read from the shared context on each call and never kept here, so it follows any change
        // made there.
        return AppContext.getInstance().getUserName();
    }

    /** The session user's account code. */
    public String getAccountCode() {
        return AppContext.getInstance().getAccountCode();
    }
}
