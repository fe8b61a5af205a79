package jclient;

/**
 * An underlyer and account pair with an active mark and a flagged mark. Both marks start false.
 */
public class AccountUnderlyer {
    /**
     * Both values start at their NONE constants, not null, so readers need no null check unless a
     * setter was given null.
     */
    private Underlyer underlyer = Underlyer.NONE;
    private jalrotor.def.AccountSpec account = jalrotor.def.AccountSpec.NONE;

    public Underlyer getUnderlyer() {
        return underlyer;
    }

    public void setUnderlyer(Underlyer underlyer) {
        this.underlyer = underlyer;
    }

    public jalrotor.def.AccountSpec getAccount() {
        return account;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }

    private boolean active;
    private boolean flagged;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
