package feature.algotrader;

import app.brabeto.FxPosition;
import app.brabeto.PortfolioManager;

import jalrotor.def.AccountSpec;

import jclient.Contract2;

/**
 * The positions the algos compare against, by contract and account, as the session's position
 * answers keep them in the IB portfolio (which the Portfolio window shows): none there is a position
 * of 0. Double.MAX_VALUE stands for a position that is not known (another account's).
 */
public class Contract2Prices {

    private Contract2Prices() {
    }

    public static double getPosition(Contract2 contract, AccountSpec account) {
        // A missing contract or account is unknown rather than 0, so it is never read as flat.
        if (contract == null || account == null) {
            return Double.MAX_VALUE;
        }
        // Looked up by conid only; the entry may belong to another account.
        FxPosition position = PortfolioManager.getInstance().getIbPortfolio().position(contract.getConid());
        if (position == null) {
            // No entry counts as a flat position.
            return 0;
        }
        // Another account's entry is unknown, not this account's position.
        return !account.equals(position.getAccountSpec()) ? Double.MAX_VALUE : position.amount();
    }
}
