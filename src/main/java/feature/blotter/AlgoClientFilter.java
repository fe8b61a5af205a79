/*
 * Tab filter keyed on one Order: an item matches only when it is a ConditionContext whose
 * getOrder() is that same Order instance, compared by reference rather than with equals. Every
 * other item is rejected.
 */
package feature.blotter;

import feature.algotrader.ConditionContext;

import jclient.Order;

import trader.tab.TabItem;
import trader.tab.TabKey;

class AlgoClientFilter implements TabKey {

    final Order client;

    AlgoClientFilter(Order client) {
        this.client = client;
    }

    public boolean matches(TabItem item) {
        if (!(item instanceof ConditionContext)) {
            return false;
        }
        ConditionContext algoCtx = (ConditionContext) item;

        // only include contexts belonging to this order
        return (algoCtx.getOrder() == client);
    }
}
