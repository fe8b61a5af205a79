/*
 * Tab filter that accepts ConditionContext items whose order info holds exactly the Order given at
 * construction.
 */
package trader.tab;

import feature.algotrader.ConditionContext;

import jclient.Order;

// Matches condition items whose order is the given one.
class TradingAccountFilter
  implements TabKey
{
    final Order account;
    final TabManager owner;

    TradingAccountFilter(TabManager ownerofFilter, Order tradingAccount)
    {
        owner = ownerofFilter;
        account = tradingAccount;
    }

    public boolean matches(TabItem tabItem)
    {
        if (TabItem.skipFlag || (tabItem instanceof ConditionContext))
        {
            // Orders are compared by reference, so an equal but distinct Order object does not
            // match.
            if (((ConditionContext)tabItem).getOrderInfo().getOrder() == account)
                return true;
        }
        return false;
    }
}
