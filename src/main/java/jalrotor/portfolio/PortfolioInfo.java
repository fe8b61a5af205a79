package jalrotor.portfolio;

import jalrotor.def.AccountSpec;

/**
 * Which positions a portfolio table shows: all of them, the forex ones, or those of the primary
 * or secondary account of a window.
 */
public enum PortfolioInfo {
    /**
     * DEFAULT and FX show every account; PRIMARY and SECONDARY show the window's default account.
     */
    DEFAULT(AccountSpec.ALL),
    FX(AccountSpec.ALL),
    PRIMARY(AccountSpec.DEFAULT),
    SECONDARY(AccountSpec.DEFAULT);

    private final AccountSpec account;

    PortfolioInfo(AccountSpec account) {
        this.account = account;
    }

    /** The portfolio's name, as its settings node and layout are named. */
    public String getName() {
        // The constant's name, so renaming a constant changes which saved settings it finds.
        return name();
    }

    /** The account whose positions are shown. */
    public AccountSpec getAccount() {
        return account;
    }
}
