package talrenex.calc;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

import talrenex.Position2;

/**
 * The values of the positions that the models of an account hold, from the session's positions.
 */
public class ModelService {

    /**
     * The value (cost basis) and quantity of the contract's position held in the model of the
     * account; the value is PnlCache.UNSET_VALUE when the model holds no such position.
     */
    public PnlValue lookup(AccountSpec account, int conid, String modelKey) {
        AccountSpec spec = modelKey == null || modelKey.isEmpty() ? account
                : new AccountSpec(account.getAccount(), modelKey);
        final Position2 position = AppContext.getInstance().getPositionStore().forAccount(spec).find(conid);
        return new PnlValue() {
            public double getValue() {
                return position == null ? PnlCache.UNSET_VALUE : position.getCostBasis();
            }

            public double getAmount() {
                return position == null ? 0 : position.getQuantity();
            }
        };
    }
}
