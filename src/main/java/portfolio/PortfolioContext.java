package portfolio;

import jalrotor.def.AccountSpec;

/**
 * Where a model portfolio belongs: the model account that owns it.
 */
public class PortfolioContext {

    /**
     * Null until setOwner is called; a portfolio starts without an owner.
     */
    private AccountSpec owner;

    public AccountSpec getOwner() {
        return owner;
    }

    public void setOwner(AccountSpec owner) {
        this.owner = owner;
    }
}
