package talrenex;

import app.brabeto.FxPosition;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.Instrument2;

/**
 * What closing the position of a contract takes: the long amount to sell and the short amount
 * to buy back, either of which is zero when the position has no such part.
 */
public class ClosePlan {
    private final AccountSpec account;
    private final double longAmount;
    private final double shortAmount;

    public ClosePlan(AccountSpec account, Instrument2 contract) {
        this.account = account;
        // The position comes from the IB portfolio by conid, whatever the account is.
        FxPosition position = PortfolioType.IB.portfolio().getEntry(contract.getConid());
        double amount = position != null ? position.getPosition() : 0.0D;
        this.longAmount = amount > 0.0D ? amount : 0.0D;
        // The short amount keeps its sign: a position of -5 gives longAmount 0 and shortAmount -5.
        this.shortAmount = amount < 0.0D ? amount : 0.0D;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public double getLongAmount() {
        return longAmount;
    }

    public double getShortAmount() {
        return shortAmount;
    }
}
