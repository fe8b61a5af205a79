package jtable.row;

import java.util.LinkedHashSet;
import java.util.Set;

import app.brabeto.FxPosition;
import app.brabeto.Portfolio;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

/**
 * The contracts an account holds positions in, read from the session's portfolio when asked.
 */
public class AccountConids {
    private final AccountSpec account;

    AccountConids(AccountSpec account) {
        this.account = account;
    }

    /** The conids of the account's positions, each once, in the portfolio's order. */
    public Set<Integer> getConids() {
        Set<Integer> conids = new LinkedHashSet<Integer>();
        Portfolio portfolio = AppContext.getInstance().getActivePortfolio();
        // Without an active portfolio the set is empty, never null.
        if (portfolio == null) {
            return conids;
        }
        for (FxPosition position : portfolio.getPositions()) {
            AccountSpec held = position.getAccountSpec();
            // A null account, a null account name, or a position without an account matches every
            // position. Otherwise the names must be equal.
            if (account == null || held == null || account.getName() == null
                    || account.getName().equals(held.getName())) {
                conids.add(Integer.valueOf(position.getConid()));
            }
        }
        return conids;
    }
}
