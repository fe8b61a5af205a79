package feature.clearing;

import jalrotor.def.AccountSpec;

import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.SessionAccountSettings;

import belvalio.OrderDefault;

/**
 * Gives a new order the account the session's settings name as the default, when the order has
 * none yet; the creator the order is placed with gets the same account.
 */
public final class ClearingDefaults {
    private ClearingDefaults() {
    }

    public static void apply(Order order, OrderCreator creator, SessionAccountSettings settings, Contract2 contract,
            OrderDefault defaults) {
        AccountSpec account = order.getAccount();
        // An order that already has a non-empty account name keeps it, so the default never
        // overwrites a chosen account.
        if (account != null && account.getName() != null && !account.getName().isEmpty())
            return;
        String name = settings == null ? null : settings.getDefaultAccount();
        // When the session names no default account, the order and the creator are left as they
        // are.
        if (name == null || name.isEmpty())
            return;
        AccountSpec spec = new AccountSpec(name);
        // Order and creator get the same spec object, so they agree on the account.
        order.setAccountSpec(spec);
        creator.setAccount(spec);
    }
}
