package feature.blotter;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.OrderCreator;

import jutils.StringUtils;

/**
 * The defaults the blotter gives the orders it makes.
 */
public class BlotterUi {

    /**
     * Fills in what the order does not have yet: the account, when one is given. Fields already
     * set, such as those read from a ticket file, stay.
     */
    public static void applyDefaults(OrderCreator creator, String account) {
        if (creator.getAccount() == null && !StringUtils.isEmpty(account)) {
            creator.setAccount(new AccountSpec(account));
        }
    }

    /**
     * The blotter settings hold no order defaults of their own, so the order gets the session's
     * default account.
     */
    public static void applyDefaults(OrderCreator creator, BlotterConfig config) {
        applyDefaults(creator, AppContext.getInstance().getDefaultAccount());
    }
}
